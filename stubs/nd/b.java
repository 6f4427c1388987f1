// Stand-in for Unity Ads' shrunk scar listener (unity-ads is not served): the object a loaded ad
// is reported to.
package nd;

public class b {
}
