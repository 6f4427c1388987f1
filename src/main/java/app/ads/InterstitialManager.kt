/*
 * Loads an interstitial at construction and shows it on request, no more often than once every 30
 * seconds. The listener stamps lastShownTime when an ad is displayed, reloads when it is hidden
 * and posts InterstitialEvent codes 1 and 2. showAdIfReady reads that time through isAdEligible
 * and reports the outcome to the callback. The ad, the time and the callback live in the
 * companion, so they are shared by all instances and the ad is replaced each time one is built.
 */
package app.ads

import android.app.Activity
import android.util.Log
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd
import org.greenrobot.eventbus.EventBus

class InterstitialManager(activity: Activity) {

    companion object {
        var instance: InterstitialManager? = null

        var lastShownTime: Long = 0
        lateinit var interstitialAd: MaxInterstitialAd
        var callback: AdCallback? = null
    }

    private var adLoadFailed: Boolean = false

    private fun loadInterstitial(activity: Activity) {
        Log.e("MaxInterstitial", " loadInterstitial ")
        interstitialAd = MaxInterstitialAd("YOUR_INTERSTITIAL_AD_UNIT_ID", activity)
        interstitialAd.setListener(object : MaxAdListener {
            override fun onAdLoaded(ad: MaxAd) {
                Log.e("MaxInterstitial", " onAdLoaded ")

            }

            override fun onAdDisplayed(ad: MaxAd) {
                Log.e("MaxInterstitial", " onAdDisplayed ")
                // The cooldown counts from the display, not from the showAdIfReady call; for
                // example, after a display at 100000 ms, a request at 120000 ms is refused.
                lastShownTime = System.currentTimeMillis()
                EventBus.getDefault().post(InterstitialEvent(1))
            }

            override fun onAdHidden(ad: MaxAd) {
                Log.e("MaxInterstitial", " onAdHidden ")
                interstitialAd.loadAd()
                EventBus.getDefault().post(InterstitialEvent(2))
            }

            override fun onAdClicked(ad: MaxAd) {
                Log.e("MaxInterstitial", " onAdClicked ")
                callback?.onAdClicked()

            }

            override fun onAdLoadFailed(adUnitId: String, error: MaxError) {

                Log.e("MaxInterstitial", " onAdLoadFailed $error")
                adLoadFailed=true
            }

            override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
                Log.e("MaxInterstitial", " onAdDisplayFailed ")
            }

        })
        interstitialAd.loadAd()
    }


    init {
        loadInterstitial(activity)
    }


    fun showAdIfReady(): Boolean {
        if (isAdEligible()) {
            val shown = if (interstitialAd.isReady) {
                interstitialAd.showAd()
                // success fires as soon as showAd is requested, before onAdDisplayed confirms the
                // display.
                callback?.success()
                true
            } else {
                callback?.failed()
                false
            }
            // After a failed load, start a new load and report no ad shown.
            if (adLoadFailed) {
                adLoadFailed = false
                interstitialAd.loadAd()
                return false
            }
            return shown
        }
        return false
    }

    /** The name SearchFragment calls. */
    fun show(): Boolean = showAdIfReady()

    private fun isAdEligible(): Boolean {
        val timeSinceLastEvent = System.currentTimeMillis() - lastShownTime
        // lastShownTime starts at 0, so the first request is always eligible; 29999 ms after a
        // display is refused, while 30000 ms is allowed.
        return timeSinceLastEvent >= 30000
    }
}
