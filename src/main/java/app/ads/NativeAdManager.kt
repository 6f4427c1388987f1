/*
 * A lazily created process-wide singleton that preloads one native ad. initialize builds the
 * loader with a revenue listener and a load listener, then starts the first load. loadNativeAd
 * destroys the stored ad and requests a new one rendered into a view inflated from
 * fragment_native_ad. A successful load stores the view and the ad in public fields, while
 * failures are only logged.
 */
package app.ads

import android.content.Context
import android.util.Log
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder
import com.nortaro.xfoldx.R

class NativeAdManager {
    var nativeAd: MaxAd? = null
    var nativeAdLoader: MaxNativeAdLoader? = null
    var nativeAdView: MaxNativeAdView? = null
    var context: Context? = null


    companion object {
        /**
         * SYNCHRONIZED makes concurrent first calls to getInstance create a single instance.
         */
        private val instance: Lazy<NativeAdManager> =
            lazy(LazyThreadSafetyMode.SYNCHRONIZED) { NativeAdManager() }

        fun getInstance(): NativeAdManager {
            return instance.value
        }
    }

    fun initialize(context: Context?) {
        this.context = context
        nativeAdLoader = MaxNativeAdLoader("YOUR_NATIVE_AD_UNIT_ID", context)
        nativeAdLoader!!.setRevenueListener(AdRevenueLogger)
        nativeAdLoader!!.setNativeAdListener(object : MaxNativeAdListener() {
            override fun onNativeAdLoaded(nativeAdView: MaxNativeAdView?, ad: MaxAd) {
                Log.e("AppLovinSdk", "open onNativeAdLoaded")

                this@NativeAdManager.nativeAdView = nativeAdView
                nativeAd = ad

            }

            override fun onNativeAdClicked(ad: MaxAd) {

            }

            override fun onNativeAdLoadFailed(adUnitId: String, error: MaxError) {
                Log.e("AppLovinSdk", "open onNativeAdLoadFailed  $adUnitId" + "MaxError:" + error)
            }
        })

        loadNativeAd()

    }

    /**
     * initialize must have run first; otherwise nativeAdLoader is null and the !! throws.
     */
    fun loadNativeAd() {
        if (nativeAd != null) {
            // nativeAd keeps pointing at the destroyed ad until the next load succeeds.
            nativeAdLoader!!.destroy(nativeAd);
        }


        // The binder maps the title, body, icon, media and call-to-action slots to view ids in
        // that layout.
        val binder: MaxNativeAdViewBinder? =
            MaxNativeAdViewBinder.Builder(R.layout.fragment_native_ad)
                .setTitleTextViewId(R.id.tv_3)
                .setBodyTextViewId(R.id.tv_2)
                .setIconImageViewId(R.id.iv_1)
                .setMediaContentViewGroupId(R.id.media_view_container)
                .setCallToActionButtonId(R.id.ad_cta_button)
                .build()

        nativeAdLoader!!.loadAd(MaxNativeAdView(binder, context))
    }

}
