/*
 * Loads a MAX native ad into a templated view each time the observed lifecycle resumes, and tears
 * the loader down on stop. onResume builds a fresh MaxNativeAdLoader for adUnitId, with
 * AdRevenueLogger for revenue and a NativeAdLoadListener given this observer. It then inflates a
 * MaxNativeAdView from layoutId, whose binder maps the headline, body, icon, media and
 * call-to-action ids. context must be set before the first resume.
 */
package com.example.lib_ads.maxad

import android.content.Context
import android.view.ViewGroup
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.ads.AdCallback
import app.ads.AdRevenueLogger
import app.ads.NativeAdLoadListener
import com.applovin.mediation.MaxAd
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder
import com.nortaro.xfoldx.R

class MaxNativeWithLifeCycle : DefaultLifecycleObserver {

    var context: Context? = null
    var container : ViewGroup? = null
    var adHelper: AdCallback? = null
    var adUnitId = "YOUR_NATIVE_AD_UNIT_ID"
    var layoutId = R.layout.max_custom_native_ad
    var adLoader : MaxNativeAdLoader? = null
    var nativeAd: MaxAd? = null

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        adLoader = MaxNativeAdLoader(adUnitId, context).also {
            it.setRevenueListener(AdRevenueLogger)
        }
        adLoader!!.setNativeAdListener(NativeAdLoadListener(this))
        // With a null context the let yields null, and loadAd is called without a view.
        context?.let { ctx ->
            val binder: MaxNativeAdViewBinder = MaxNativeAdViewBinder.Builder(layoutId)
                .setTitleTextViewId(R.id.ad_headline)
                .setBodyTextViewId(R.id.ad_body)
                .setIconImageViewId(R.id.ad_app_icon)
                .setMediaContentViewGroupId(R.id.ad_media)
                .setCallToActionButtonId(R.id.ad_call_to_action)
                .build()
            MaxNativeAdView(binder, ctx)
        }.also { adLoader!!.loadAd(it) }

    }

    override fun onStop(owner: LifecycleOwner) {
        // Each resume creates a new loader, so the one destroyed here is always the loader from
        // the latest resume.
        adLoader?.destroy()
    }
}
