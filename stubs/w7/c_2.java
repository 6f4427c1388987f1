// Stand-in for Unity Ads' shrunk scar load-callback holder (unity-ads is not served): keeps the
// listener (a) that a load reports to.
package w7;

public class c_2 {
    public nd.b a;
    public final a8.b b;

    public c_2(a8.b listener) {
        this.b = listener;
    }
}
