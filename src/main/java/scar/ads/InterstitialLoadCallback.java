/*
 * Overrides nothing, so interstitial load results get InterstitialAdLoadCallback's inherited
 * handling.
 */
package scar.ads;

import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
}
