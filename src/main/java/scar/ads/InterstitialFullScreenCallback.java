/*
 * Overrides nothing, so full-screen events get FullScreenContentCallback's inherited handling.
 */
package scar.ads;

import com.google.android.gms.ads.FullScreenContentCallback;

public final class InterstitialFullScreenCallback extends FullScreenContentCallback {
}
