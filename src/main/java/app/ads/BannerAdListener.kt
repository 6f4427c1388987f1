/*
 * Forwards banner load, failure and click events from AppLovin to the adHelper of the
 * MaxBannerWithLifeCycle given at construction, while the other events are only logged. If
 * adHelper is null, these events are dropped.
 */
package app.ads

import android.util.Log
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.example.lib_ads.maxad.MaxBannerWithLifeCycle

class BannerAdListener(
    private val banner: MaxBannerWithLifeCycle
) : MaxAdViewAdListener {


    override fun onAdExpanded(ad: MaxAd?) {
        Log.d("MaxBanner", "onAdExpanded")
    }

    override fun onAdCollapsed(ad: MaxAd?) {
        Log.d("MaxBanner", "onAdCollapsed")
    }

    override fun onAdLoaded(ad: MaxAd?) {
        Log.d("MaxBanner", "onAdLoaded")
        // Called for each load the SDK reports, so success can fire more than once for one banner.
        banner.adHelper?.success()

    }

    override fun onAdDisplayed(ad: MaxAd?) {
        Log.d("MaxBanner", "onAdDisplayed")

    }

    override fun onAdHidden(ad: MaxAd?) {

        Log.d("MaxBanner", "onAdHidden")

    }

    override fun onAdClicked(ad: MaxAd?) {
        Log.d("MaxBanner", "onAdClicked")
        banner.adHelper?.onAdClicked()

    }

    override fun onAdLoadFailed(adUnitId: String?, error: MaxError?) {
        Log.d("MaxBanner", "onAdLoadFailed")
        banner.adHelper?.failed()
    }

    override fun onAdDisplayFailed(ad: MaxAd?, error: MaxError?) {
        Log.d("MaxBanner", "onAdDisplayFailed")

    }


}
