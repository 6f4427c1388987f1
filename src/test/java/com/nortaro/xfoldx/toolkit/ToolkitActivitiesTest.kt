/*
 * Drives the toolkit screens under Robolectric with Lottie frames advanced only as the test moves
 * the main looper's clock, and checks each screen's titles, its back-button dialog and its
 * hand-off to ResultActivity. Each test builds an activity and makes its window visible with
 * shown(). It then moves time with playUntil, playStep or nextFrame until a title, a visibility or
 * the finishing state appears. Apps are placed in the shadow package manager before a screen is
 * built, and awaitMain polls until the screen's app list has arrived. The result-screen test
 * checks the cards against FileRepository's list minus its first entry.
 */
package com.nortaro.xfoldx.toolkit

import android.app.AlertDialog
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.batterysaver.BatteryAppAdapter
import app.databinding.LoadingScreenBinding
import com.nortaro.xfoldx.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper
import repository.FileRepository

@RunWith(RobolectricTestRunner::class)
class ToolkitActivitiesTest {
    /**
     * The application context, whose package manager receives every install() before a screen is
     * built.
     */
    private val context: Context = ApplicationProvider.getApplicationContext()

    /**
     * Runs before every test, because each test counts on frames arriving only when it advances
     * the clock itself.
     */
    @Before
    fun setUp() = stepLottieByClock()

    /**
     * Registers an installed package with the shadow package manager. system = true sets
     * FLAG_SYSTEM, as for the third app in the battery test, which the asserts there expect to be
     * left out of the list.
     */
    private fun install(pkg: String, label: String, system: Boolean = false) {
        val app = ApplicationInfo().apply {
            packageName = pkg; nonLocalizedLabel = label; sourceDir = "/data/app/$pkg.apk"
            flags = if (system) ApplicationInfo.FLAG_SYSTEM else 0
        }
        shadowOf(context.packageManager).installPackage(PackageInfo().apply { packageName = pkg; applicationInfo = app })
    }

    /**
     * nextStartedActivity takes the oldest queued intent, so this expects ResultActivity to be the
     * first activity the screen started.
     */
    private fun assertOpenedResultAndFinished(activity: android.app.Activity) {
        assertEquals(ResultActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }

    /**
     * Clicks a button on the most recently shown AlertDialog, then drains the main looper so work
     * posted by the click handler runs before the next assertion.
     */
    private fun clickDialog(which: Int) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick()
        ShadowLooper.idleMainLooper()
    }

    /**
     * The navigation button is taken to be the toolbar's first ImageButton child. `first` throws
     * NoSuchElementException if there is none.
     */
    private fun back(toolbar: Toolbar) =
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is ImageButton }.performClick()

    /**
     * RecyclerView has no child rows until it is laid out, so a 1000x4000 layout is forced first;
     * only rows placed in that area are returned.
     */
    private fun rows(list: RecyclerView): List<View> {
        list.measure(0, 0); list.layout(0, 0, 1000, 4000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /**
     * Expected order of titles: scanning, then optimizing, then completed, then finish into the
     * result screen.
     */
    @Test
    fun boostStepsFromScanThroughOptimizingToResult() {
        val activity = Robolectric.buildActivity(BoostPhoneActivity::class.java).setup().get().shown()
        assertEquals(activity.getString(R.string.scanning), activity.binding.titleText.text)
        // Each playUntil allows up to 600 frames of 17 ms, about ten seconds, for the next title.
        playUntil { activity.binding.titleText.text == activity.getString(R.string.optimizing) }
        playUntil { activity.binding.titleText.text == activity.getString(R.string.completed) }
        // INVISIBLE, not GONE: the toolbar keeps its layout space while hidden.
        assertEquals(View.INVISIBLE, activity.binding.toolbar.visibility)
        playUntil { activity.isFinishing }
        assertOpenedResultAndFinished(activity)
    }

    @Test
    fun boostBackAsksAndHoldsTheScanUntilExit() {
        val activity = Robolectric.buildActivity(BoostPhoneActivity::class.java).setup().get().shown()
        back(activity.binding.toolbar)
        assertTrue(activity.loadingDialog!!.isShowing)
        // Two steps of 1100 ms each outlast two placeholder animations. The title must still read
        // scanning, which shows the scan is held while the dialog is up.
        playStep(2)
        assertEquals(activity.getString(R.string.scanning), activity.binding.titleText.text)
        // The positive button leaves the screen.
        clickDialog(AlertDialog.BUTTON_POSITIVE)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun coolerOptimizesTwiceThenResult_backPausesAndCancelResumes() {
        val activity = Robolectric.buildActivity(NewCPUCoolerActivity::class.java).setup().get().shown()
        playUntil { activity.binding.titleView.text == activity.getString(R.string.optimizing) }
        back(activity.binding.toolbar)
        assertTrue(activity.loadingDialog!!.isShowing)
        // While the dialog shows, the animation is paused.
        assertFalse(activity.binding.animationView.isAnimating)
        // 3.3 s pass, yet the title must not move past optimizing.
        playStep(3)
        assertEquals(activity.getString(R.string.optimizing), activity.binding.titleView.text)
        // The negative button dismisses the dialog and must resume the animation.
        clickDialog(AlertDialog.BUTTON_NEGATIVE)
        assertTrue(activity.binding.animationView.isAnimating)
        // One more full step still reads optimizing, the second optimizing pass the test name
        // describes.
        playStep()
        assertEquals(activity.getString(R.string.optimizing), activity.binding.titleView.text)
        playUntil { activity.binding.titleView.text == activity.getString(R.string.completed) }
        playUntil { activity.isFinishing }
        assertOpenedResultAndFinished(activity)
    }

    @Test
    fun batterySaverListsUserAppsTogglesThemAndHibernates() {
        // Two user apps and one system app; only the first two should be listed.
        install("com.example.game", "Game")
        install("com.example.chat", "Chat")
        install("com.android.system", "System", system = true)
        val activity = Robolectric.buildActivity(BatterySaverActivity::class.java).setup().get().shown()
        val adapter = activity.binding.recyclerView.adapter as BatteryAppAdapter
        awaitMain { adapter.itemCount > 0 }
        // Compared as sets, since the listing order is not asserted.
        assertEquals(setOf("Game", "Chat"), adapter.apps.map { it.name }.toSet())
        assertTrue(adapter.apps.all { it.isSelected })
        playUntil { activity.binding.contentLayout.visibility == View.VISIBLE }

        // Clearing the first row's badge gives [false, true], which assumes the first laid-out row
        // is apps[0].
        rows(activity.binding.recyclerView)[0].findViewById<View>(R.id.badge).performClick()
        assertEquals(listOf(false, true), adapter.apps.map { it.isSelected })
        // From a mixed selection, the first icon click clears every app and the second selects
        // them all.
        activity.binding.iconView.performClick()
        assertTrue(adapter.apps.none { it.isSelected })
        activity.binding.iconView.performClick()
        assertTrue(adapter.apps.all { it.isSelected })

        // Starting the hibernation hides the list (GONE) and switches the title to the question
        // text.
        activity.binding.secondTextView.performClick()
        assertEquals(View.GONE, activity.binding.contentLayout.visibility)
        assertEquals(activity.getString(R.string.battery_optimization_quest), activity.binding.titleView.text)
        playUntil { activity.binding.titleView.text == activity.getString(R.string.completed) }
        playUntil { activity.isFinishing }
        assertOpenedResultAndFinished(activity)
    }

    @Test
    fun securityScanStepsThroughEachAppWithItsPercent() {
        // Four apps, so each scanned app is worth 25%.
        listOf("One", "Two", "Three", "Four").forEach { install("com.example.${it.lowercase()}", it) }
        val activity = Robolectric.buildActivity(SecurityActivity::class.java).setup().get().shown()
        val binding = activity.binding as LoadingScreenBinding
        awaitMain { activity.apps.size == 4 }
        // Stage 1 is the scanning stage, which opens at 25%.
        playUntil { activity.stage == 1 }
        assertEquals("25%", binding.title.text.toString())
        playUntil { activity.timerTask != null }
        val tick = activity.timerTask!!
        tick.cancel() // the scan is ticked here instead of by the timer's thread
        // Each manual run advances the scan by one app until the stage leaves 1.
        while (activity.stage == 1) {
            tick.run()
            nextFrame() // a layout pass pending from the last tick holds posted work until the frame
            // Only checked while still scanning. With scanned = 2 the title must read 50% and the
            // subtitle must name apps[2].
            if (activity.stage == 1) {
                assertEquals("${activity.scanned * 25}%", binding.title.text.toString())
                assertEquals(activity.apps[activity.scanned].appName, binding.subtitle.text.toString())
            }
        }
        assertEquals(activity.getString(2131886359), binding.message.text.toString())
        playUntil { activity.isFinishing }
        assertOpenedResultAndFinished(activity)
    }

    @Test
    fun leavingTheSecurityScanStopsItsTimer() {
        (1..40).forEach { install("com.example.app$it", "App $it") }
        val screen = Robolectric.buildActivity(SecurityActivity::class.java).setup()
        val activity = screen.get().shown()
        awaitMain { activity.apps.isNotEmpty() }
        playUntil { activity.timerTask != null }
        back((activity.binding as LoadingScreenBinding).toolbar)
        // Goes through pause, stop and destroy. The test only requires that one of them cancels
        // the task, not which one.
        screen.pause().stop().destroy()
        // cancel() answers false for a task that is already cancelled
        assertFalse(activity.timerTask!!.cancel())
    }

    @Test
    fun resultListsTheToolsButTheFirstAndACardOpensItsTool() {
        val activity = Robolectric.buildActivity(ResultActivity::class.java).setup().get().shown()
        // The first tool in the repository list is not expected among the cards.
        val tools = FileRepository.getFileList(activity).drop(1)
        val cards = rows(activity.binding.recyclerView)
        assertEquals(tools.map { it.title }, cards.map { it.findViewById<TextView>(2131363532).text.toString() })
        // Tapping the first card must start that tool's activity and record its path as
        // FileRepository.selectedPath.
        cards[0].performClick()
        assertEquals(tools[0].activityClass.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertEquals(tools[0].path, FileRepository.selectedPath)
    }
}
