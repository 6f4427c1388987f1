// Stand-in for play-services-ads' newer InterstitialAd (19.0.1, the served version, lacks it): ad
// services are not rebuilt, so every load answers "no ad".
package com.google.android.gms.ads.interstitial;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;

public final class InterstitialAd {
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        callback.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
    }
}
