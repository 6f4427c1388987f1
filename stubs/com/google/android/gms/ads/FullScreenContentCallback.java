// Stand-in for play-services-ads' newer FullScreenContentCallback (absent from 19.0.1): the
// listener of a full-screen ad; no ad is ever shown, so nothing calls it.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
}
