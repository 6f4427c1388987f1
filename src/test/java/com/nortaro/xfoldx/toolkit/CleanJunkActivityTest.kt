/*
 * Robolectric tests of the junk-clean screen. The first test lays out an app cache, an APK, a log
 * and an empty folder, installs the cache's package, and runs AsyncTask work inline. It then
 * checks the section totals, a ticked-size status after unticking the APK, collapsing a section,
 * and that cleaning deletes only ticked items. The second test runs the scan on a separate thread
 * and reads private fields before the main looper delivers the result. The third test checks that
 * pressing back during the scan asks before leaving.
 */
package com.nortaro.xfoldx.toolkit

import android.app.AlertDialog
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Environment
import android.widget.ImageButton
import android.widget.TextView
import app.databinding.ListLoadingBinding
import builder.ChannelUtils
import com.nortaro.xfoldx.R
import com.nortaro.xfoldx.junkclean.CleanActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowPausedAsyncTask
import org.robolectric.util.ReflectionHelpers
import java.io.File

@RunWith(RobolectricTestRunner::class)
class CleanJunkActivityTest {

    private fun binding(activity: CleanJunkActivity) = activity.binding as ListLoadingBinding

    @Test
    fun scanShowsJunkBySectionAndCleanDeletesOnlyTickedItems() {
        val root = Environment.getExternalStorageDirectory()
        // The cache sits under Android/data/com.junk.app, so it is tied to the package installed
        // below and shown under that package's label.
        val cache = File(root, "Android/data/com.junk.app/cache").apply { mkdirs() }
        val cached = File(cache, "c.tmp").apply { writeBytes(ByteArray(200)) }
        val apk = File(root, "Download/old.apk").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(100)) }
        val log = File(root, "logs/app.log").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(50)) }
        val empty = File(root, "empty").apply { mkdirs() }
        val app = ApplicationInfo().apply { packageName = "com.junk.app"; nonLocalizedLabel = "Junk App" }
        val context = androidx.test.core.app.ApplicationProvider.getApplicationContext<android.content.Context>()
        // Installing the package lets the scan name the 200-byte cache Junk App.
        shadowOf(context.packageManager).installPackage(PackageInfo().apply { packageName = "com.junk.app"; applicationInfo = app })
        // AsyncTask work runs on the calling thread.
        ShadowPausedAsyncTask.overrideExecutor { it.run() }

        val activity = Robolectric.buildActivity(CleanJunkActivity::class.java).setup().get()
        awaitMain { activity.adapter != null }
        val manager = activity.adapter!!
        val sections = manager.sectionItems.entries.associate { it.key.name to it }
        // Each section's size must equal the sum of its items' sizes.
        sections.values.forEach { (section, items) -> assertEquals(items.sumOf { it.size }, section.size) }
        assertEquals(listOf("Junk App" to 200L), sections.getValue(activity.getString(R.string.cleanable_caches)).value.map { it.name to it.size })
        assertEquals(listOf("old.apk" to 100L), sections.getValue(activity.getString(R.string.apk)).value.map { it.name to it.size })
        val emptyAndLogs = sections.getValue(activity.getString(R.string.empty_directory)).value.map { it.path }
        // The empty folder and the log file are both expected in the empty-directory section.
        assertTrue(emptyAndLogs.containsAll(listOf(empty.path, log.path)))

        val list = binding(activity).recyclerView
        // A tall layout makes the list bind rows for every item, so the APK row can be found by
        // its name.
        list.measure(0, 0); list.layout(0, 0, 1000, 8000)
        val apkRow = (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.item_name)?.text == "old.apk" }
        apkRow.findViewById<android.view.View>(R.id.item_checkbox).performClick()
        val ticked = manager.sectionItems.values.flatten().filter { it.isSelected }.sumOf { it.size }
        // Unticking the 100-byte APK must leave every other item ticked, so the ticked total is
        // the full total minus 100.
        assertEquals(manager.sectionItems.values.flatten().sumOf { it.size } - 100, ticked)
        assertEquals(ChannelUtils.formatSize(ticked), binding(activity).statusText.text.toString())

        val apkSection = sections.getValue(activity.getString(R.string.apk)).key
        (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.section_name)?.text == apkSection.name }
            .findViewById<android.view.View>(R.id.section_layout).performClick()
        assertFalse(manager.displayList.any { it is com.nortaro.xfoldx.bean.Item && it.path == apk.path })
        assertTrue(manager.displayList.contains(apkSection))

        binding(activity).emptyText.performClick()
        assertEquals(CleanActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
        // Cleaning deletes the ticked cache file, log and empty folder. The unticked APK stays,
        // and so does the cache folder that held the file.
        assertFalse(cached.exists() || log.exists() || empty.exists())
        assertTrue(apk.exists() && cache.exists())
    }

    @Test
    fun cacheFoldersAreMeasuredOffTheMainThread() {
        val cache = File(Environment.getExternalStorageDirectory(), "Android/data/com.junk.app/cache").apply { mkdirs() }
        File(cache, "c.tmp").writeBytes(ByteArray(200))
        // Each task runs on its own thread and is joined, so the scan is finished before create
        // returns, while its posted result still waits on the main looper.
        ShadowPausedAsyncTask.overrideExecutor { Thread(it).apply { start(); join() } }
        val activity = Robolectric.buildActivity(CleanJunkActivity::class.java).create().get()
        // the scan is done, and its result has not yet reached the main thread
        assertFalse(ReflectionHelpers.getField<Boolean>(activity, "scanDone"))
        assertEquals(mapOf(cache.path to 200L), ReflectionHelpers.getField<Map<String, Long>>(activity, "cacheSizes"))
    }

    @Test
    fun backDuringTheScanAsksBeforeLeaving() {
        val activity = Robolectric.buildActivity(CleanJunkActivity::class.java).setup().get()
        val toolbar = binding(activity).toolbar
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is ImageButton }.performClick()
        assertTrue(activity.exitDialog!!.isShowing)
        assertFalse(activity.isFinishing)
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        // Confirming the dialog and idling the looper finishes the activity.
        assertTrue(activity.isFinishing)
    }
}
