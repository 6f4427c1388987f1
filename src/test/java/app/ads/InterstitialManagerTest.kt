/*
 * Tests the interstitial flow through a recorder callback that logs success, failed and clicked
 * events in order. With no ad loaded, opening ResultActivity reports one failure and still fills
 * its list, and playing a video still starts the player; the second test checks the gap required
 * between ads.
 */
package app.ads

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.ui.playVideoList
import com.nortaro.xfoldx.bean.Download
import com.nortaro.xfoldx.toolkit.ResultActivity
import com.nortaro.xfoldx.videoplayer.VideoPlayerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class InterstitialManagerTest {

    private val events = ArrayList<String>()
    private val recorder = object : AdCallback {
        override fun success() { events.add("success") }
        override fun failed() { events.add("failed") }
        override fun onAdClicked() { events.add("clicked") }
    }

    @Test
    fun screenGoesOnWhenNoInterstitialIsReady() {
        // Zero puts the last ad far in the past, so an attempt is allowed as soon as
        // ResultActivity starts.
        InterstitialManager.lastShownTime = 0
        InterstitialManager.callback = recorder
        val activity = Robolectric.buildActivity(ResultActivity::class.java).setup().get()
        assertEquals(listOf("failed"), events)
        assertTrue(activity.binding.recyclerView.adapter!!.itemCount > 0)

        val video = Download(name = "a.mp4", path = "/sdcard/a.mp4")
        File(video.path!!).playVideoList(activity, 0, arrayListOf(video))
        // Runs the posted main-thread work so the player start is recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        val started = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity
        assertEquals(VideoPlayerActivity::class.java.name, started.component!!.className)
    }

    @Test
    fun adsAreAtLeastThirtySecondsApart() {
        val activity = Robolectric.buildActivity(ResultActivity::class.java).setup().get()
        // Reuses the manager an earlier test may have made.
        val manager = InterstitialManager.instance ?: InterstitialManager(activity)
        InterstitialManager.callback = recorder
        events.clear()
        // At 20 s the gap is not yet over: false, with no callback. At 30 s an attempt is made,
        // finds no ad and reports failed.
        InterstitialManager.lastShownTime = System.currentTimeMillis() - 20000
        assertFalse(manager.showAdIfReady())
        assertEquals(emptyList<String>(), events)
        InterstitialManager.lastShownTime = System.currentTimeMillis() - 30000
        assertFalse(manager.showAdIfReady())
        assertEquals(listOf("failed"), events)
    }
}
