// Stand-in for Unity Ads' shrunk scar error (unity-ads is not served): what went wrong for which
// ad unit.
package ld;

public class b {
    public final String message;

    public b(String message) {
        this.message = message;
    }

    /** The ad was asked to show before it loaded. */
    public static b a(nd.c_2 config) {
        return new b("Ad not loaded for ad unit " + config.c);
    }

    /** No query info was there to build the request from. */
    public static b b(nd.c_2 config) {
        return new b("Missing query info for ad unit " + config.c);
    }
}
