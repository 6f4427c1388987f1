/*
 * Places each loaded native ad into the container of a MaxNativeWithLifeCycle, replacing the ad
 * stored before, and relays load, failure and click events to its adHelper.
 */
package app.ads

import android.util.Log
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.example.lib_ads.maxad.MaxNativeWithLifeCycle

class NativeAdLoadListener(
    private val nativeWithLifeCycle: MaxNativeWithLifeCycle
) :
    MaxNativeAdListener() {

    override fun onNativeAdLoaded(
        maxNativeAdView: MaxNativeAdView?,
        ad: MaxAd
    ) {
        // Cleanup any pre-existing native ad to prevent memory leaks.
        Log.e("AppLovinSdk","onNativeAdLoaded")
        val  nativeAd = nativeWithLifeCycle.nativeAd
        if (nativeAd != null) {
            // adLoader must be set whenever an earlier ad is stored, or this throws
            // NullPointerException.
            nativeWithLifeCycle.adLoader!!.destroy(nativeAd)
        }

        // Save ad for cleanup.
        nativeWithLifeCycle.nativeAd=ad

        // Add ad view to view.
        nativeWithLifeCycle.container?.removeAllViews()
        // With a null container the ad is still stored and success still reported, but nothing is
        // displayed.
        nativeWithLifeCycle.container?.addView(maxNativeAdView)
        nativeWithLifeCycle.adHelper?.success()

    }

    override fun onNativeAdLoadFailed(adUnitId: String, error: MaxError) {
        Log.e("AppLovinSdk","onNativeAdLoadFailed  $adUnitId"+"MaxError:"+error)
        nativeWithLifeCycle.adHelper?.failed()
    }

    override fun onNativeAdClicked(ad: MaxAd) {
        nativeWithLifeCycle.adHelper?.onAdClicked()
    }

}
