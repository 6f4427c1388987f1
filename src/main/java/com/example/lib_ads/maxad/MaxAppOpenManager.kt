/*
 * Shows an app-open ad whenever the whole process comes back to the foreground. The manager
 * registers for per-activity callbacks, which keep currentActivity pointing at the activity most
 * recently started or resumed. It also observes the process lifecycle, whose ON_START runs
 * onStart. With useAppOpenAd true, onStart launches AppOpenActivity over the current activity when
 * NativeAdManager already holds a loaded native ad; otherwise it only requests a load. The else
 * branch drives AppOpenInterstitial instead.
 */
package com.example.lib_ads.maxad

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import app.ads.AppOpenInterstitial
import app.ads.NativeAdManager
import com.example.maxad.AppOpenActivity

@Suppress("DEPRECATION")
class MaxAppOpenManager(myApplication: Application): Application.ActivityLifecycleCallbacks, LifecycleObserver {

    /**
     * Set on every activity start and resume, and cleared when any activity is destroyed, so it
     * can be null at the next ON_START; onStart then skips straight to the log line.
     */
    var currentActivity: Activity? = null
    val useAppOpenAd = true

    init {
        // The ad manager is initialized before any callback is registered, so no onStart can ask
        // it for nativeAd first.
        NativeAdManager.getInstance()!!.initialize(myApplication)

        // Register Activity Lifecycle Callbacks
        myApplication.registerActivityLifecycleCallbacks(this)

        // Register the lifecycle observer to handle app lifecycle events
        val processLifecycleOwner = ProcessLifecycleOwner.get()
        val lifecycle: Lifecycle = processLifecycleOwner.lifecycle
        // Process ON_START fires when the first activity becomes visible after all were stopped,
        // not on each activity switch, so moving between screens inside the app does not trigger
        // an ad.
        lifecycle.addObserver(this)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        currentActivity = null
    }


    //Key Logic
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        currentActivity?.let { activity ->
            if (activity.localClassName.toString().contains("SplashActivity")) {
                // This returns from onStart itself, not only from the let lambda, so a splash
                // screen gets no ad and the log line below is skipped.
                return
            }

            if (useAppOpenAd) {
                val nativeAdManager = NativeAdManager.getInstance()!!
                var isPreloaded = false

                // A ready ad is shown now. With none, a load starts so an ad may be waiting at the
                // next foreground, but nothing is shown this time.
                if (nativeAdManager.nativeAd != null) {
                    isPreloaded = true
                } else {
                    nativeAdManager.loadNativeAd()
                }
                if (isPreloaded) {
                    val appOpenIntent = Intent(currentActivity, AppOpenActivity::class.java)
                    currentActivity!!.startActivity(appOpenIntent)
                }
            }
            else {
                val adClass = currentActivity!!
                // The interstitial helper is created once, bound to whichever activity is current
                // at the first start that reaches this branch.
                if (AppOpenInterstitial.instance == null) {
                    AppOpenInterstitial.instance = AppOpenInterstitial(adClass)
                }
                val appOpenInterstitial = AppOpenInterstitial.instance!!

                if (AppOpenInterstitial.interstitialAd.isReady) {

                    AppOpenInterstitial.interstitialAd.showAd()
                }
                // A reported load failure triggers one retry; clearing the flag first means the
                // same failure report is not retried again on the next start.
                if (appOpenInterstitial.adLoadFailed) {

                    appOpenInterstitial.adLoadFailed = false
                    AppOpenInterstitial.interstitialAd.loadAd()
                }
            }
        }
        Log.d("AppOpenManager", "onStart")
    }
}
