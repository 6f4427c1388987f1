// Stand-in for Unity Ads' ScarInterstitialAdHandler (unity-ads is not served): the handler a scar loader is
// created with; no ad is ever loaded, so nothing reaches it.
package com.unity3d.services.ads.gmascar.handlers;

public class ScarInterstitialAdHandler {
}
