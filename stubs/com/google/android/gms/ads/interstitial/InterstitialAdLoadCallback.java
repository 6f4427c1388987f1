// Stand-in for play-services-ads' newer InterstitialAdLoadCallback (absent from 19.0.1): told
// whether an interstitial load gave an ad.
package com.google.android.gms.ads.interstitial;

public abstract class InterstitialAdLoadCallback {
    public void onAdLoaded(InterstitialAd ad) {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
