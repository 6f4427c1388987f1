// Stand-in for Unity Ads' shrunk scar error handler (unity-ads is not served).
package ld;

public interface d {
    void handleError(b error);
}
