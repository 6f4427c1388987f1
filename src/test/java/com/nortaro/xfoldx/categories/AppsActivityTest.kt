/*
 * Exercises the app-list screen AppsActivity end to end under Robolectric. install() registers
 * fake packages with the shadow package manager and writes their apk files. apkFile() records apk
 * files in FakeMediaStore. open() builds the activity, turns its pager to a tab and waits for that
 * tab's AppsFragment to have rows. row() lays out the list to reach a row, and menu() fires items
 * from a row's popup. Tab 0 lists installed apps and tab 1 lists apk files found in storage.
 * Because loading finishes on later looper turns, checks go through waitFor, which idles the main
 * looper until a condition holds.
 */
package com.nortaro.xfoldx.categories

import android.app.Activity
import android.app.Application
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Environment
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.applist.AppsFragment
import app.apps.AppsViewModel
import com.nortaro.xfoldx.R
import com.nortaro.xfoldx.bean.ApkInfo
import com.nortaro.xfoldx.bean.AppInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import v2.AppListRepository
import java.io.File

@RunWith(RobolectricTestRunner::class)
class AppsActivityTest {
    /**
     * Getters, so each use reads the current application and external storage directory rather
     * than values captured once.
     */
    private val app: Application get() = ApplicationProvider.getApplicationContext()
    private val root: File get() = Environment.getExternalStorageDirectory()

    @Before
    fun setUp() {
        FakeMediaStore.setUp(app)
    }

    private fun install(pkg: String, label: String, size: Int, time: Long, flags: Int = 0, launcher: Boolean = true) {
        // Parent folders are created first. The apk is written with size zero bytes and its
        // modification time set to time, so the size and date sorts have values to compare.
        val apk = File(root, "data/$pkg/base.apk").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(size)); setLastModified(time) }
        val info = PackageInfo().apply {
            packageName = pkg; versionName = "1.0"
            applicationInfo = ApplicationInfo().apply {
                // sourceDir points at the written file. The backup test expects its copy to have
                // these same bytes: 40 for Notes.
                packageName = pkg; nonLocalizedLabel = label; sourceDir = apk.path; this.flags = flags
            }
        }
        shadowOf(app.packageManager).installPackage(info)
        val main = ComponentName(pkg, "$pkg.Main")
        // Every package gets a Main activity, but only launcher=true adds the MAIN/LAUNCHER
        // filter. One test relies on a package without that filter opening nothing.
        shadowOf(app.packageManager).addActivityIfNotPresent(main)
        if (launcher) shadowOf(app.packageManager).addIntentFilterForActivity(main, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
    }

    private fun apkFile(name: String, size: Int, pkg: String): File {
        val file = File(root, "Download/$name")
        // Writes size zero bytes to disk and adds a media row under the external files uri, with
        // the apk mime type and date_modified 1000.
        FakeMediaStore.add(app.contentResolver, MediaStore.Files.getContentUri("external"), file, size, 1000, "application/vnd.android.package-archive")
        // Archive info for this path reports package pkg and version 2.5, so the details dialog
        // has a package name to show.
        shadowOf(app.packageManager).setPackageArchiveInfo(file.path, PackageInfo().apply { packageName = pkg; versionName = "2.5"; applicationInfo = ApplicationInfo() })
        return file
    }

    private fun open(tab: Int): Pair<AppsActivity, AppsFragment> {
        val activity = Robolectric.buildActivity(AppsActivity::class.java).setup().get()
        // The binding is cast to TabPagerBinding to reach the pager. Passing false switches pages
        // without smooth scrolling.
        activity.binding.let { (it as app.databinding.TabPagerBinding).pager.setCurrentItem(tab, false) }
        // Pages are looked up by the tag f plus the tab index, first waiting until that page
        // exists.
        waitFor { activity.supportFragmentManager.findFragmentByTag("f$tab") != null }
        val fragment = activity.supportFragmentManager.findFragmentByTag("f$tab") as AppsFragment
        // The rows arrive after the page is created, so callers get a fragment with at least one
        // item.
        waitFor { fragment.adapter.itemCount > 0 }
        return activity to fragment
    }

    private fun row(fragment: AppsFragment, position: Int): View {
        val list = fragment.binding.recyclerView
        // Measuring and laying out the list at 1080 by 1920 makes it bind view holders, so the row
        // at that position can be found. The !! fails the test if no holder is bound there.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun menu(fragment: AppsFragment, position: Int, id: Int) {
        row(fragment, position).findViewById<View>(R.id.iv_app_more).performClick()
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        // The popup is never touched on screen: its click listener is called directly with the
        // menu item of that id.
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(id))
    }

    private fun alert() = ShadowDialog.getLatestDialog() as android.app.AlertDialog

    private fun confirm() {
        alert().getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
        // Idling after the positive button lets the work posted by the confirmation run before the
        // assertions.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun installedAppsListOpenBackUpShowInfoAndUninstall() {
        install("com.example.notes", "Notes", 40, 1000)
        install("com.android.system", "System", 10, 1000, ApplicationInfo.FLAG_SYSTEM)
        val (activity, fragment) = open(0)
        // Only Notes appears: the FLAG_SYSTEM package is not listed.
        assertEquals(listOf("Notes"), fragment.adapter.items!!.map { (it as AppInfo).appName })

        row(fragment, 0).performClick()
        assertEquals("com.example.notes", shadowOf(app).nextStartedActivity.component!!.packageName)

        menu(fragment, 0, R.id.action_backup)
        // The backup name is built from the label and version name, Notes_1.0.apk, and the copy
        // keeps the 40 bytes written by install.
        assertEquals(40L, File(fragment.adapter.backupDir, "Notes_1.0.apk").length())
        menu(fragment, 0, R.id.info)
        assertEquals("package:com.example.notes", shadowOf(app).nextStartedActivity.dataString)

        menu(fragment, 0, R.id.action_uninstall)
        confirm()
        // Confirming may start other activities first, so results are polled until the uninstall
        // intent appears. first throws if none does.
        val uninstall = generateSequence { shadowOf(activity).nextStartedActivityForResult }.first { it.intent.action == Intent.ACTION_UNINSTALL_PACKAGE }
        assertEquals("package:com.example.notes", uninstall.intent.dataString)
        // The package is deleted before RESULT_OK is delivered, so the reload that follows finds
        // no apps and the list empties.
        shadowOf(app.packageManager).deletePackage("com.example.notes")
        shadowOf(activity).receiveResult(uninstall.intent, Activity.RESULT_OK, null)
        waitFor { fragment.apps.isEmpty() }
        assertEquals(View.VISIBLE, fragment.binding.listContainer.visibility)
    }

    @Test
    fun rowRecycledForAnAppWithoutLauncherOpensNothing() {
        install("com.example.notes", "Notes", 40, 1000)
        install("com.example.service", "Service", 40, 1000, launcher = false)
        val (_, fragment) = open(0)
        row(fragment, 0)
        val holder = fragment.binding.recyclerView.findViewHolderForAdapterPosition(0)!!
        // The holder bound for Notes is rebound to position 1, the Service package without a
        // launcher. The click must then start nothing, so it acts on the rebound item.
        fragment.adapter.onBindViewHolder(holder, 1)
        holder.itemView.performClick()
        assertEquals(null, shadowOf(app).nextStartedActivity)
    }

    @Test
    fun appRemovedWhileTheListLoadsIsLeftOut() {
        install("com.example.notes", "Notes", 40, 1000)
        install("com.example.gone", "Gone", 40, 1000)
        // uninstalled after the listing, before its own lookup
        val context = object : ContextWrapper(app) {
            // Every call to getPackageName deletes com.example.gone as a side effect. The loaded
            // list must leave that app out rather than fail on it.
            override fun getPackageName(): String = super.getPackageName().also { shadowOf(app.packageManager).deletePackage("com.example.gone") }
        }
        // The view model is built over a repository on the wrapper context, with no activity.
        // waitFor polls until the returned holder's value is set.
        val apps = AppsViewModel(AppListRepository(context)).loadApps()
        waitFor { apps.value != null }
        assertEquals(listOf("Notes"), apps.value?.map { it.appName })
    }

    @Test
    fun recreatedScreenGivesItsRestoredPageTheUninstallCallbackAndResult() {
        install("com.example.notes", "Notes", 40, 1000)
        val controller = Robolectric.buildActivity(AppsActivity::class.java).setup()
        waitFor { controller.get().supportFragmentManager.findFragmentByTag("f0") != null }
        // recreate() destroys and rebuilds the activity. The page found under f0 afterwards is the
        // restored fragment, and it must still carry its onQueryChanged callback.
        val activity = controller.recreate().get()
        val page = activity.supportFragmentManager.findFragmentByTag("f0") as AppsFragment
        assertTrue(page.onQueryChanged != null)
        waitFor { page.apps.isNotEmpty() }
        shadowOf(app.packageManager).deletePackage("com.example.notes")
        // handleResult is called directly with RESULT_OK after the package is gone. The restored
        // page must reload and end up empty.
        activity.handleResult(Activity.RESULT_OK, null)
        waitFor { page.apps.isEmpty() }
        assertTrue(page.apps.isEmpty())
    }

    @Test
    fun apkFilesInstallRenameDeleteCopyPathAndDetails() {
        val file = apkFile("game.apk", 30, "com.example.game")
        val (_, fragment) = open(1)
        // Tab 1 lists the apk found in the fake media store, shown by its file name.
        assertEquals(listOf("game.apk"), fragment.adapter.items!!.map { (it as ApkInfo).name })

        row(fragment, 0).performClick()
        val installer = shadowOf(app).nextStartedActivity
        assertEquals("application/vnd.android.package-archive", installer.type)
        // The installer gets a content-scheme uri, not a file path, along with the apk mime type.
        assertEquals("content", installer.data!!.scheme)

        menu(fragment, 0, R.id.install)
        // The install item starts its activity on a later looper turn, so the test waits for it to
        // be queued.
        waitFor { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals("application/vnd.android.package-archive", shadowOf(app).nextStartedActivity.type)

        menu(fragment, 0, R.id.copy_path)
        assertEquals(file.path, (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text)
        menu(fragment, 0, R.id.info)
        assertTrue(shadowOf(alert()).message.toString().contains("com.example.game"))

        // a folder holds the name: the rename fails and nothing changes
        File(file.parentFile, "taken.apk/x").apply { parentFile!!.mkdirs(); writeText("") }
        menu(fragment, 0, R.id.edit)
        ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.et_rename).setText("taken.apk")
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_confirm).performClick()
        assertTrue(file.exists())
        assertEquals("game.apk", (fragment.adapter.items!![0] as ApkInfo).name)

        menu(fragment, 0, R.id.edit)
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.et_rename).setText("arcade.apk")
        dialog.findViewById<TextView>(R.id.tv_confirm).performClick()
        // After a rename that succeeds, the file on disk, the adapter item and the path copied by
        // copy_path all change to arcade.apk.
        val renamed = File(file.parentFile, "arcade.apk")
        assertTrue(renamed.exists())
        assertFalse(file.exists())
        assertEquals("arcade.apk", (fragment.adapter.items!![0] as ApkInfo).name)
        menu(fragment, 0, R.id.copy_path)
        assertEquals(renamed.path, (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text)

        menu(fragment, 0, R.id.delete)
        confirm()
        assertFalse(renamed.exists())
        // Confirming the delete removes both the file and the row, leaving the adapter with no
        // items.
        assertEquals(0, fragment.adapter.itemCount)
    }

    @Test
    fun listsSearchAndSortByNameDateAndSize() {
        // Names sort Alpha, Beta, Gamma. By modification time, newest first, the order is Beta
        // (3,000,000), Gamma (2,000,000), Alpha (1,000,000). By size, smallest first, it is Gamma
        // (10), Alpha (30), Beta (50).
        install("com.example.beta", "Beta", 50, 3_000_000)
        install("com.example.alpha", "Alpha", 30, 1_000_000)
        install("com.example.gamma", "Gamma", 10, 2_000_000)
        val (_, fragment) = open(0)
        val names = { fragment.adapter.items!!.joinToString("") { (it as AppInfo).appName.take(1) } }
        assertEquals("ABG", names())
        // Each pair is a dialog row index and the expected order of initials. Option 1 gives BGA
        // (newest first), option 2 gives GAB (smallest first), and option 0 restores ABG.
        for ((option, order) in listOf(1 to "BGA", 2 to "GAB", 0 to "ABG")) {
            fragment.binding.tbApps.menu.performIdentifierAction(R.id.action_sort, 0)
            // The sort options are the children of the first view group inside the dialog's
            // content, and each is clicked by index.
            val rows = ShadowDialog.getLatestDialog().findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as android.view.ViewGroup
            rows.getChildAt(option).performClick()
            assertEquals(order, names())
        }
        fragment.binding.tbApps.menu.performIdentifierAction(R.id.action_search, 0)
        fragment.binding.searchInput.setText("example.g")
        // example.g is in the package name com.example.gamma but in none of the labels, so the
        // search must match package names, leaving only Gamma.
        fragment.binding.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertEquals("G", names())
        fragment.binding.searchInput.setText("")
        // With the text cleared, tapping emptyIcon brings all three back in name order.
        fragment.binding.emptyIcon.performClick()
        assertEquals("ABG", names())

        fragment.binding.tbApps.menu.performIdentifierAction(R.id.action_view_mode, 0)
        // After the view-mode action the adapter is in mode 1, whose cells have no more button.
        assertEquals(1, fragment.adapter.viewMode)
        val cell = row(fragment, 0)
        assertTrue(cell.findViewById<View>(R.id.iv_app_more) == null)
        // a quarter-wide cell stacks the name under the icon
        val icon = cell.findViewById<View>(R.id.iv_image)
        val name = cell.findViewById<View>(R.id.tv_app_name)
        // A shared parent plus a name top at or below the icon's bottom means the two are stacked
        // vertically, not placed side by side.
        assertTrue(name.parent === icon.parent && name.top >= icon.bottom)
    }
}
