/*
 * Loads one interstitial ad at construction and keeps it loaded: the listener reloads after each
 * dismissal and posts InterstitialEvent codes over the default EventBus when an ad opens and
 * closes. The ad object lives in the companion, so every new instance replaces the one held there.
 * Load failures only set a flag, and nothing here shows the ad.
 */
package app.ads

import android.app.Activity
import android.util.Log
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd
import org.greenrobot.eventbus.EventBus

class AppOpenInterstitial(activity: Activity) {
    var adLoadFailed: Boolean = false

    companion object {
        var instance: AppOpenInterstitial? = null

        /**
         * Set by loadInterstitial during construction; reading it before any instance has been
         * built throws UninitializedPropertyAccessException.
         */
        lateinit var interstitialAd: MaxInterstitialAd
    }

    private fun loadInterstitial(activity: Activity) {
        Log.e("MaxInterstitialAppOpen", " loadInterstitial ")
        interstitialAd = MaxInterstitialAd("YOUR_APP_OPEN_INTERSTITIAL_AD_UNIT_ID", activity)
        interstitialAd.setListener(object : MaxAdListener {
            override fun onAdLoaded(ad: MaxAd) {
                Log.e("MaxInterstitialAppOpen", " onAdLoaded ")

            }

            override fun onAdDisplayed(ad: MaxAd) {
                Log.e("MaxInterstitialAppOpen", " onAdDisplayed ")
                // Posts InterstitialEvent(1) when the ad is shown. onAdHidden posts InterstitialEvent(2), so listeners see
                // both ends of a display.
                EventBus.getDefault().post(InterstitialEvent(1))
            }

            override fun onAdHidden(ad: MaxAd) {
                Log.e("MaxInterstitialAppOpen", " onAdHidden ")
                // Starting the next load as soon as the ad closes lets a fresh ad be ready for the
                // next display.
                interstitialAd.loadAd()
                EventBus.getDefault().post(InterstitialEvent(2))
            }

            override fun onAdClicked(ad: MaxAd) {
                Log.e("MaxInterstitialAppOpen", " onAdClicked ")
            }

            override fun onAdLoadFailed(adUnitId: String, error: MaxError) {

                Log.e("MaxInterstitialAppOpen", " onAdLoadFailed $error")
                // Only records the failure; no retry is made here.
                adLoadFailed = true
            }

            override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
                Log.e("MaxInterstitialAppOpen", " onAdDisplayFailed ")
            }

        })
        interstitialAd.loadAd()
    }

    init {
        loadInterstitial(activity)
    }
}
