/*
 * Keeps a MAX banner in a container for as long as the observed lifecycle is resumed. context and
 * container must be set before the first resume. Each onResume destroys the previous MaxAdView and
 * builds a new one whose BannerAdListener points back at this observer. It then sizes the view,
 * swaps it into the container and loads it, while onStop only halts auto-refresh.
 */
package com.example.lib_ads.maxad

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.ads.AdCallback
import app.ads.BannerAdListener
import com.applovin.mediation.ads.MaxAdView
import com.nortaro.xfoldx.R

class MaxBannerWithLifeCycle : DefaultLifecycleObserver {

    var adView: MaxAdView? = null
    var context: Context? = null
    var container: ViewGroup? = null
    var adHelper: AdCallback? = null

    override fun onResume(owner: LifecycleOwner) {

        // The banner of the last resume is released before its replacement is built.
        adView?.destroy()
        @Suppress("DEPRECATION")
        adView = MaxAdView("YOUR_BANNER_AD_UNIT_ID", context).apply {
            setListener(BannerAdListener(this@MaxBannerWithLifeCycle))
        }
        val height =
            context?.resources?.getDimensionPixelSize(R.dimen.max_ad_height)
        // Stretch to the width of the screen
        @Suppress("DEPRECATION") val width = ViewGroup.LayoutParams.FILL_PARENT
        // With a null context the height is null, so the view gets null layout params.
        adView?.layoutParams = height?.let { FrameLayout.LayoutParams(width, it) }
        // Clearing first keeps exactly one banner in the container across repeated resumes.
        container?.removeAllViews()
        container?.addView(adView)
        adView?.loadAd()

    }

    override fun onStop(owner: LifecycleOwner) {
        adView?.stopAutoRefresh()
    }
}
