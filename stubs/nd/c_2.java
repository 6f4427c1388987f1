// Stand-in for Unity Ads' shrunk scar ad config (unity-ads is not served): the placement's ad
// unit id (c) and the query's ad string (d).
package nd;

public class c_2 {
    public String c;
    public String d;

    public c_2(String adUnitId, String adString) {
        this.c = adUnitId;
        this.d = adString;
    }
}
