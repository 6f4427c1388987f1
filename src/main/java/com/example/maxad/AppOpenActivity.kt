/*
 * Full-screen activity that displays the native ad preloaded in NativeAdManager; MaxAppOpenManager
 * launches it. onCreate takes the pending ad view, or requests a load when none is pending. A tap
 * anywhere on contentLayout goes to AppOpenClickListener. onDestroy re-initializes the manager
 * with this activity.
 */
package com.example.maxad

import android.app.Activity
import android.os.Bundle
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.ads.NativeAdManager
import com.nortaro.xfoldx.R
import listeners.AppOpenClickListener

class AppOpenActivity : Activity() {

    var adContainer: FrameLayout? = null
    var contentLayout: ConstraintLayout? = null
    val appOpenManager: NativeAdManager? = NativeAdManager.getInstance()

    companion object{
        const val defaultFlag = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_app_open)

        adContainer = findViewById(R.id.frameLayoutContainer)
        contentLayout = findViewById(R.id.contentLayout)

        val nativeAdManager = appOpenManager!!
        var isPreloaded = false

        if (nativeAdManager.nativeAd != null) {
            isPreloaded = true
        } else {
            nativeAdManager.loadNativeAd()
        }
        if (isPreloaded) {
            adContainer!!.apply {
                removeAllViews()
                // Clearing nativeAd marks the ad as used, so the next app start finds no preloaded
                // ad and requests a new load.
                nativeAdManager.nativeAd = null
                addView(nativeAdManager.nativeAdView)
            }
        }

        contentLayout!!.setOnClickListener(AppOpenClickListener(this, 0))

    }

    override fun onDestroy() {
        // Runs before super.onDestroy, while this activity can still serve as the context.
        appOpenManager!!.initialize(this)
        super.onDestroy()
    }
}
