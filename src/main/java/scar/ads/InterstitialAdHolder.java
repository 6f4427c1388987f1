/*
 * Callback holder whose loadCallback is what ScarInterstitialLoader passes to InterstitialAd.load.
 */
package scar.ads;

public final class InterstitialAdHolder extends w7.c_2 {
    public final InterstitialLoadCallback loadCallback;

    public InterstitialAdHolder() {
        super(null);
        this.loadCallback = new InterstitialLoadCallback();
        new InterstitialFullScreenCallback();
    }
}
