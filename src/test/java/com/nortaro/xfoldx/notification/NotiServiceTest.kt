/*
 * Robolectric tests for the notification foreground service, with a Wi-Fi connection faked before
 * the service is created. One test renders the foreground notification's normal and big layouts
 * and clicks each button to see which tool screen it starts, then fires the content intent.
 * Another changes the received-byte total and runs one speed sample, reading the formatted speed
 * back from the notification. The last sends time-tick broadcasts with the service's clock shifted
 * to chosen minutes. It checks when promo notification 101 appears and that its button opens the
 * tool matching lastNotificationType.
 */
package com.nortaro.xfoldx.notification

import android.app.Application
import android.app.NotificationManager
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.TrafficStats
import android.view.View
import android.widget.FrameLayout
import android.widget.RemoteViews
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.nortaro.xfoldx.MainActivity
import com.nortaro.xfoldx.R
import com.nortaro.xfoldx.similarPhoto.SimilarPhotoActivity
import com.nortaro.xfoldx.toolkit.BatterySaverActivity
import com.nortaro.xfoldx.toolkit.BoostPhoneActivity
import com.nortaro.xfoldx.toolkit.CleanJunkActivity
import com.nortaro.xfoldx.toolkit.NewCPUCoolerActivity
import com.nortaro.xfoldx.toolkit.SecurityActivity
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.TestScheduler
import notification.speed.NotificationTextObserver
import notification.speed.SpeedUpdater
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowTrafficStats
import java.util.Calendar
import java.util.SimpleTimeZone
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class NotiServiceTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    /** The service's speed loop would sleep on an io thread; here it is run on the test's thread. */
    @Before
    fun holdIoWork() = RxJavaPlugins.setIoSchedulerHandler { TestScheduler() }

    /**
     * Clears every RxJava plugin hook so the io override does not leak into other tests.
     */
    @After
    fun reset() = RxJavaPlugins.reset()

    /**
     * Wi-Fi capabilities are set on the active network before create, so the notification built
     * then shows "Wifi".
     */
    private fun startService(): NotiService {
        val cm = app.getSystemService(ConnectivityManager::class.java)
        val wifi = ShadowNetworkCapabilities.newInstance()
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, wifi)
        return Robolectric.buildService(NotiService::class.java).create().get()
    }

    /**
     * Applies the RemoteViews into a real view tree so its texts can be read and its click intents
     * fired.
     */
    private fun shown(views: RemoteViews): View = views.apply(app, FrameLayout(app))

    /**
     * Clicking fires the view's pending intent; the started activity is then read from the
     * application's shadow.
     */
    private fun opens(view: View, id: Int): String {
        view.findViewById<View>(id).performClick()
        return shadowOf(app).nextStartedActivity.component!!.className
    }

    @Test
    fun foregroundNotificationShowsNetworkAndItsButtonsOpenTheTools() {
        val service = startService()
        // The service runs in the foreground under id 1.
        assertEquals(1, shadowOf(service).lastForegroundNotificationId)
        val notification = shadowOf(service).lastForegroundNotification
        for (views in listOf(notification.contentView, notification.bigContentView)) {
            val view = shown(views)
            assertEquals("Wifi", view.findViewById<TextView>(R.id.network_type).text.toString())
            assertEquals(BoostPhoneActivity::class.java.name, opens(view, R.id.batteryScroll))
            assertEquals(CleanJunkActivity::class.java.name, opens(view, R.id.junkScroll))
            assertEquals(BatterySaverActivity::class.java.name, opens(view, R.id.batterySaverScroll))
            assertEquals(NewCPUCoolerActivity::class.java.name, opens(view, R.id.cpuCoolerScroll))
        }
        // Sending the content intent and idling the looper must start the main screen.
        notification.contentIntent.send()
        ShadowLooper.idleMainLooper()
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun speedIsBytesReceivedPerSecondSinceTheLastSample() {
        // Worked numbers: the baseline is 1000 bytes, then 3 × 2048 = 6144 more arrive; the
        // expected 2KB/s means that rise is counted as 2048 bytes per second, spread over three
        // seconds.
        ShadowTrafficStats.setTotalRxBytes(1000)
        val service = startService()
        ShadowTrafficStats.setTotalRxBytes(1000 + 3 * 2048)
        Thread.currentThread().interrupt() // ends the updater's pause between samples at once
        // Observable.create subscribes on this thread, and running is cleared after the first
        // value, so subscribe returns after exactly one sample.
        Observable.create(SpeedUpdater(service)).doOnNext { service.running = false }
            .subscribe(NotificationTextObserver(service))
        val view = shown(shadowOf(service).lastForegroundNotification.contentView)
        assertEquals("2KB/s", view.findViewById<TextView>(R.id.txtBatteryPercentageNotification).text.toString())
        // The new total becomes the baseline for the next sample.
        assertEquals(1000L + 3 * 2048, service.initialRxBytes)
    }

    /** Sends one time tick with the service's clock showing the given minute of the hour. */
    private fun tick(service: NotiService, minute: Int) {
        // Worked example: if the UTC minute is now 50 and the wanted minute is 7, the offset is (7
        // − 50 + 60) % 60 = 17 minutes, or 1,020,000 ms, so the service's clock reads minute 7.
        val now = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.MINUTE)
        service.calendar.timeZone = SimpleTimeZone((minute - now + 60) % 60 * 60_000, "test")
        app.sendBroadcast(Intent(Intent.ACTION_TIME_TICK))
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun promosComeOnlyOnTheirMinutesAndEachOpensItsTool() {
        val service = startService()
        val manager = app.getSystemService(NotificationManager::class.java)
        // 400 ticks at minute 7 must post nothing under id 101.
        repeat(400) { tick(service, 7) }
        assertNull(shadowOf(manager).getNotification(101))

        val tools = listOf(BoostPhoneActivity::class.java, CleanJunkActivity::class.java,
            BatterySaverActivity::class.java, SimilarPhotoActivity::class.java, SecurityActivity::class.java)
        val seen = HashSet<Int>()
        var posted: Any? = null
        var ticks = 0
        // Ticks at minute 5 until all five types have appeared, with a cap of 20000 ticks. An
        // unchanged notification object is skipped, so each post is checked once.
        while (seen.size < tools.size && ticks++ < 20000) {
            tick(service, 5)
            val promo = shadowOf(manager).getNotification(101) ?: continue
            if (promo === posted) continue
            posted = promo
            seen.add(service.lastNotificationType)
            val view = shown(promo.contentView)
            // lastNotificationType indexes tools in list order, from 0 for boost to 4 for
            // security.
            assertEquals(tools[service.lastNotificationType].name, opens(view, R.id.buttonNotification))
        }
        assertEquals(setOf(0, 1, 2, 3, 4), seen)
    }
}
