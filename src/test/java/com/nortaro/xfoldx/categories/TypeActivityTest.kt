/*
 * Drives the media category screen under Robolectric. Each test adds image, video or audio rows to
 * the fake media store for files under external storage, launches TypeActivity with a type_number
 * extra, and waits for the TypeFragment's adapter to group those files by folder. Tests then work
 * through the fragment's binding and adapter to sort, toggle the layout, use popup menus or open a
 * folder. Opening a folder adds a FolderFragment to the same activity, and its rows start the
 * viewer, the player or the share chooser. The helpers row, pickOption and popupClick stand in for
 * taps on views that need a layout pass or that belong to the latest dialog or popup.
 */
package com.nortaro.xfoldx.categories

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import androidx.lifecycle.LifecycleRegistry
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.applist.FolderFragment
import app.applist.TypeFragment
import com.nortaro.musicplayer.MusicInterface
import com.nortaro.xfoldx.R
import com.nortaro.xfoldx.bean.Download
import com.nortaro.xfoldx.pictureviewer.GalleryPicViewerActivity
import com.nortaro.xfoldx.videoplayer.VideoPlayerActivity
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
import java.io.File

@RunWith(RobolectricTestRunner::class)
class TypeActivityTest {
    /**
     * Read on each access, since Robolectric gives every test a fresh application.
     */
    private val app: Application get() = ApplicationProvider.getApplicationContext()
    /**
     * The paths given to add are resolved against this directory.
     */
    private val root: File get() = Environment.getExternalStorageDirectory()

    @Before
    fun setUp() {
        FakeMediaStore.setUp(app)
    }

    /**
     * Registers a media row for a file under root; size and seconds feed the folder totals and the
     * date sort checked below.
     */
    private fun add(uri: Uri, path: String, size: Int, seconds: Long, mime: String) =
        FakeMediaStore.add(app.contentResolver, uri, File(root, path), size, seconds, mime)

    /**
     * Launches TypeActivity through create, start and resume with the category number; these tests
     * pair 1, 2 and 3 with image, video and audio rows. The fragment is fetched by a numeric id
     * and cast, so a different fragment there fails the test at once.
     */
    private fun open(type: Int): TypeFragment {
        val activity = Robolectric.buildActivity(TypeActivity::class.java, Intent().putExtra("type_number", type)).setup().get()
        return activity.supportFragmentManager.findFragmentById(2131362305) as TypeFragment
    }

    /**
     * Measures and lays out the list at a fixed 1080 by 1920 so that the RecyclerView binds
     * holders for visible positions. findViewHolderForAdapterPosition gives null for a position
     * that is not laid out, and the !! turns that into a failure.
     */
    private fun row(list: RecyclerView, position: Int): View {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Clicks the index-th row of the most recent dialog, whose content view's first child holds
     * one view per option; as the sort checks show, 0 is name, 1 is date and 2 is size.
     */
    private fun pickOption(index: Int) {
        val rows = ShadowDialog.getLatestDialog().findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        rows.getChildAt(index).performClick()
    }

    /**
     * Calls the latest popup's listener with the item directly, so the outcome does not depend on
     * the popup being shown or laid out.
     */
    private fun popupClick(id: Int) {
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(id))
    }

    @Test
    fun picturesListFoldersWithCountsAndReloadOnMediaStoreChange() {
        val uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        add(uri, "DCIM/Camera/a.jpg", 10, 1000, "image/jpeg")
        add(uri, "DCIM/Camera/b.jpg", 20, 2000, "image/jpeg")
        add(uri, "Pictures/Shots/c.png", 5, 3000, "image/png")
        val fragment = open(1)
        // The grouping arrives asynchronously, so the test waits for two folders before reading
        // them.
        waitFor { fragment.adapter!!.items.size == 2 }
        // Adapter order is not asserted, so items are sorted by name first. Camera holds a.jpg and
        // b.jpg, which gives 2 files and 10 + 20 = 30; Shots holds c.png alone, which gives 1 file
        // and 5.
        val items = fragment.adapter!!.items.sortedBy { it.displayName }
        assertEquals(listOf("Camera", "Shots"), items.map { it.displayName })
        assertEquals(listOf(2, 1), items.map { it.number })
        assertEquals(listOf(30L, 5L), items.map { it.size })
        assertEquals(app.getString(R.string.img_title), fragment.binding.title.text.toString())

        // the reload's observer goes with the fragment, not the activity
        val observers = (fragment.requireActivity().lifecycle as LifecycleRegistry).observerCount
        // A row in a new folder must make the list reload to three folders without any call from
        // the test.
        add(uri, "Download/d.png", 7, 4000, "image/png")
        waitFor { fragment.adapter!!.items.size == 3 }
        assertEquals(3, fragment.adapter!!.items.size)
        // An unchanged count shows that the reload left no extra observer registered on the
        // activity's lifecycle.
        assertEquals(observers, (fragment.requireActivity().lifecycle as LifecycleRegistry).observerCount)
    }

    /**
     * Adds three files to two folders that are both named Camera: DCIM/Camera gets 10 + 30 = 40
     * and Pictures/Camera gets 20, so a grouping by display name alone would merge them. The
     * totals come back ascending, expected [20, 40].
     */
    private fun sizesOfTwoCameraFolders(uri: Uri, ext: String, mime: String, type: Int): List<Long> {
        add(uri, "DCIM/Camera/a.$ext", 10, 1000, mime)
        add(uri, "Pictures/Camera/b.$ext", 20, 2000, mime)
        add(uri, "DCIM/Camera/c.$ext", 30, 3000, mime)
        val fragment = open(type)
        waitFor { fragment.adapter!!.items.size == 2 }
        return fragment.adapter!!.items.map { it.size }.sorted()
    }

    @Test
    fun foldersSharingANameKeepTheirOwnSizes() {
        assertEquals(listOf(20L, 40L), sizesOfTwoCameraFolders(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "jpg", "image/jpeg", 1))
        // The same rule holds for the video category, type 2.
        assertEquals(listOf(20L, 40L), sizesOfTwoCameraFolders(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "mp4", "video/mp4", 2))
    }

    @Test
    fun noMediaShowsTheEmptyViewInsteadOfTheLoadingView() {
        val fragment = open(2)
        // The empty view taking the loading view's place marks a finished load with zero folders.
        waitFor { fragment.binding.emptyView.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, fragment.binding.emptyView.visibility)
        assertEquals(View.GONE, fragment.binding.loadingView.visibility)
        assertEquals(app.getString(R.string.video_title), fragment.binding.title.text.toString())
    }

    @Test
    fun folderSortsByNameDateAndSizeAndTogglesGrid() {
        // Each folder holds one file with a distinct size and time: Beta 50 at 3000, Alpha 30 at
        // 1000, Gamma 10 at 2000.
        val uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
        add(uri, "Music/Beta/a.mp3", 50, 3000, "audio/mpeg")
        add(uri, "Music/Alpha/b.mp3", 30, 1000, "audio/mpeg")
        add(uri, "Music/Gamma/c.mp3", 10, 2000, "audio/mpeg")
        val fragment = open(3)
        waitFor { fragment.adapter!!.items.size == 3 }
        fragment.binding.thumbnail.performClick()
        // Option 0 sorts by name, A to Z.
        pickOption(0)
        assertEquals(listOf("Alpha", "Beta", "Gamma"), fragment.adapter!!.items.map { it.displayName })
        fragment.binding.thumbnail.performClick()
        // Option 1 sorts newest first: Beta (3000), Gamma (2000), Alpha (1000).
        pickOption(1)
        assertEquals(listOf("Beta", "Gamma", "Alpha"), fragment.adapter!!.items.map { it.displayName })
        fragment.binding.thumbnail.performClick()
        // Option 2 sorts smallest first: Gamma (10), Alpha (30), Beta (50).
        pickOption(2)
        assertEquals(listOf("Gamma", "Alpha", "Beta"), fragment.adapter!!.items.map { it.displayName })

        // showDate holds 0 or 1 here; a tap on the avatar flips it, so 1 - grid is the other
        // value.
        val grid = fragment.adapter!!.showDate
        fragment.binding.avatar.performClick()
        assertEquals(1 - grid, fragment.adapter!!.showDate)
    }

    @Test
    fun folderPopupDeletesTheFolderAndShowsInfo() {
        val uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        add(uri, "DCIM/Camera/a.jpg", 10, 1000, "image/jpeg")
        add(uri, "Pictures/Shots/c.png", 5, 3000, "image/png")
        val fragment = open(1)
        waitFor { fragment.adapter!!.items.size == 2 }
        // Camera's position is looked up because this test does not fix the folder order.
        val camera = fragment.adapter!!.items.indexOfFirst { it.displayName == "Camera" }
        // A long press opens the folder's popup menu.
        row(fragment.binding.list, camera).performLongClick()
        popupClick(R.id.info)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        // Delete goes to the same popup after the info dialog, and must remove the folder from
        // disk as well as from the list.
        popupClick(R.id.delete)
        assertFalse(File(root, "DCIM/Camera").exists())
        assertEquals(listOf("Shots"), fragment.adapter!!.items.map { it.displayName })
    }

    @Test
    fun videoInAFolderPlaysInTheVideoPlayerWithItsFolder() {
        val uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        add(uri, "Movies/Trip/one.mp4", 100, 1000, "video/mp4")
        add(uri, "Movies/Trip/two.mp4", 200, 2000, "video/mp4")
        // Both videos lie in Movies/Trip, so there is one folder.
        val fragment = open(2)
        waitFor { fragment.adapter!!.items.size == 1 }
        row(fragment.binding.list, 0).performClick()
        // Runs the pending fragment transaction so the FolderFragment is attached before it is
        // taken as the manager's last fragment.
        shadowOf(Looper.getMainLooper()).idle()
        val folder = fragment.requireActivity().supportFragmentManager.fragments.last() as FolderFragment
        waitFor { folder.downloads.size == 2 }
        assertEquals("Trip", folder.binding.title.text.toString())
        val names = folder.downloads.map { it.name }
        // two.mp4 is found by name because the order inside the folder is not asserted.
        row(folder.binding.recyclerView, names.indexOf("two.mp4")).performClick()
        val started = shadowOf(app).nextStartedActivity
        assertEquals(VideoPlayerActivity::class.java.name, started.component!!.className)
        // The player gets the whole folder as Files plus the Position of the tapped file, so that
        // index must point at two.mp4 among both videos.
        val files = started.getParcelableArrayListExtra("Files", Download::class.java)!!
        assertEquals("two.mp4", files[started.getIntExtra("Position", -1)].name)
        assertEquals(2, files.size)
    }

    @Test
    fun pictureOpensTheGalleryAndAudioTheMusicPlayer() {
        add(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "DCIM/Camera/a.jpg", 10, 1000, "image/jpeg")
        // One picture only, so the first folder and its first row are a.jpg.
        var folder = openFolder(1)
        row(folder.binding.recyclerView, 0).performClick()
        // The viewer is started after the click returns, so the test waits for the started intent
        // before taking it.
        waitFor { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(GalleryPicViewerActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)

        add(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "Music/Band/s.mp3", 10, 1000, "audio/mpeg")
        // The audio row is added after the first launch; openFolder launches a fresh activity that
        // sees it.
        folder = openFolder(3)
        // Toggles the folder's layout first so the tap goes through the other row layout.
        folder.binding.layoutToggle.performClick()
        row(folder.binding.recyclerView, 0).performClick()
        waitFor { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(MusicInterface::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun itemPopupDeletesTheFileAndSharesIt() {
        add(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "DCIM/Camera/a.jpg", 10, 1000, "image/jpeg")
        add(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "DCIM/Camera/b.jpg", 10, 1000, "image/jpeg")
        val folder = openFolder(1)
        // A long press on the first row opens its popup; share starts a chooser.
        row(folder.binding.recyclerView, 0).performLongClick()
        popupClick(R.id.share)
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The path is read before the delete, since the row leaves downloads afterwards.
        val deleted = folder.downloads[0].path!!
        row(folder.binding.recyclerView, 0).performLongClick()
        popupClick(R.id.delete)
        assertFalse(File(deleted).exists())
        assertEquals(1, folder.downloads.size)
    }

    @Test
    fun folderItemsSortAndSwitchBetweenListAndGrid() {
        val uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        // b is 50 at 3000, a is 30 at 1000 and c is 10 at 2000. Names are cut to their first
        // letter for the check: by name gives abc, newest first gives bca, smallest first gives
        // cab.
        add(uri, "Movies/Trip/b.mp4", 50, 3000, "video/mp4")
        add(uri, "Movies/Trip/a.mp4", 30, 1000, "video/mp4")
        add(uri, "Movies/Trip/c.mp4", 10, 2000, "video/mp4")
        val folder = openFolder(2)
        waitFor { folder.downloads.size == 3 }
        for ((option, order) in listOf(0 to "abc", 1 to "bca", 2 to "cab")) {
            folder.binding.sort.performClick()
            pickOption(option)
            assertEquals(order, folder.downloads.joinToString("") { it.name!!.take(1) })
        }
        // One toggle sets viewMode to 0, and a row built then carries the grid layout's
        // iv_grid_more view.
        folder.binding.layoutToggle.performClick()
        assertEquals(0, folder.adapter.viewMode)
        assertTrue(row(folder.binding.recyclerView, 0).findViewById<View>(R.id.iv_grid_more) != null)
    }

    /**
     * Opens the category and taps its first folder. It then runs the queued fragment transaction
     * and returns the FolderFragment added last, once that fragment has loaded at least one file.
     */
    private fun openFolder(type: Int): FolderFragment {
        val fragment = open(type)
        waitFor { fragment.adapter!!.items.isNotEmpty() }
        row(fragment.binding.list, 0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val folder = fragment.requireActivity().supportFragmentManager.fragments.last() as FolderFragment
        waitFor { folder.downloads.isNotEmpty() }
        return folder
    }
}
