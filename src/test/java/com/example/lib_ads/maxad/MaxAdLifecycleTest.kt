/*
 * Checks two ad flows under Robolectric. The first feeds a load failure and then a success through
 * NativeAdLoadListener into a MaxNativeWithLifeCycle observer tied to a result screen's container,
 * and checks the container's visibility, its child and the order of the callbacks. The second
 * starts the androidx.startup initializers and sends the result screen to the background and back.
 * It checks that an app-open screen then starts, shows the manager's prepared native view and
 * closes on a click.
 */
package com.example.lib_ads.maxad

import android.app.Application
import android.os.Looper
import android.view.View
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import app.ads.NativeAdLoadListener
import app.ads.NativeAdManager
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder
import com.example.maxad.AppOpenActivity
import com.nortaro.xfoldx.R
import com.nortaro.xfoldx.toolkit.ResultActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class MaxAdLifecycleTest {

    /**
     * A proxy that returns null from a method whose return type is primitive boolean throws, so
     * those methods get false and every other method gets null.
     */
    private fun fakeAd(): MaxAd = Proxy.newProxyInstance(MaxAd::class.java.classLoader, arrayOf(MaxAd::class.java)) { _, m, _ -> if (m.returnType == java.lang.Boolean.TYPE) false else null } as MaxAd

    @Test
    fun nativeAdFailureKeepsContainerHiddenAndLoadShowsIt() {
        val activity = Robolectric.buildActivity(ResultActivity::class.java).setup().get()
        val container = activity.binding.frameContainer
        val reports = ArrayList<String>()
        val observer = MaxNativeWithLifeCycle().also {
            it.context = activity
            it.container = container
            // Only success makes the container visible, so its visibility shows which callback
            // ran.
            it.adHelper = object : app.imaging.SuccessCallback() {
                override fun success() { reports.add("success"); container.visibility = View.VISIBLE }
                override fun failed() { reports.add("failed") }
            }
            activity.lifecycle.addObserver(it)
        }
        val listener = NativeAdLoadListener(observer)
        val error = Proxy.newProxyInstance(MaxError::class.java.classLoader, arrayOf(MaxError::class.java)) { _, _, _ -> null } as MaxError
        listener.onNativeAdLoadFailed("unit", error)
        assertEquals(View.GONE, container.visibility)
        assertEquals(0, container.childCount)

        val view = MaxNativeAdView(MaxNativeAdViewBinder.Builder(R.layout.max_custom_native_ad).build(), activity)
        val ad = fakeAd()
        listener.onNativeAdLoaded(view, ad)
        assertEquals(View.VISIBLE, container.visibility)
        assertEquals(view, container.getChildAt(0))
        assertSame(ad, observer.nativeAd)
        // The callbacks arrive in load order: failed for the first attempt, success for the
        // second.
        assertEquals(listOf("failed", "success"), reports)
    }

    @Test
    fun appOpenAdShowsOnReturnToForeground() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        val manager = NativeAdManager.getInstance()
        // With no ad held, the first start must not open the app-open screen.
        manager.nativeAd = null
        val controller = Robolectric.buildActivity(ResultActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(app).nextStartedActivity)

        // Pausing and stopping sends the app to the background. The ad and its view are set only
        // after that, so only the return to the foreground can show them.
        controller.pause().stop()
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        manager.nativeAd = fakeAd()
        manager.nativeAdView = MaxNativeAdView(MaxNativeAdViewBinder.Builder(R.layout.fragment_native_ad).build(), app)
        controller.start().resume()
        shadowOf(Looper.getMainLooper()).idle()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(AppOpenActivity::class.java.name, intent.component!!.className)

        val open = Robolectric.buildActivity(AppOpenActivity::class.java, intent).setup().get()
        assertEquals(manager.nativeAdView, open.adContainer!!.getChildAt(0))
        // The app-open screen takes the manager's view into its container and clears the held ad.
        assertNull(manager.nativeAd)
        open.contentLayout!!.performClick()
        assertEquals(true, open.isFinishing)
    }
}
