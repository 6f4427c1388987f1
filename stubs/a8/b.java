// Stand-in for Unity Ads' shrunk scar ad listener wrapper (unity-ads is not served).
package a8;

public class b {
}
