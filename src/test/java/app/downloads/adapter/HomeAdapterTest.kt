/*
 * Robolectric tests of the home tab's list in MainActivity: row 0 is the storage dashboard, and
 * rows 1 to 3 are the category grid, the bookmarks row and the recent-files row. Each test
 * prepares storage, files, the bookmark database or MediaStore, opens the tab through MainTabs,
 * waits with waitFor for work that finishes off the main thread, and checks what the rows show and
 * which screen a click starts, read back through next(main).
 */
package app.downloads.adapter

import android.content.ContentValues
import android.content.DialogInterface
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Environment
import android.provider.MediaStore
import android.provider.Settings
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import builder.ChannelUtils
import com.nortaro.musicplayer.MusicInterface
import com.nortaro.xfoldx.MainActivity
import com.nortaro.xfoldx.R
import com.nortaro.xfoldx.bean.BookMarkBean
import com.nortaro.xfoldx.categories.TypeActivity
import com.nortaro.xfoldx.db.AppDatabase
import com.nortaro.xfoldx.internalStorage.StorageActivity
import com.nortaro.xfoldx.pictureviewer.GalleryPicViewerActivity
import com.nortaro.xfoldx.toolkit.CleanJunkActivity
import com.nortaro.xfoldx.videoplayer.VideoPlayerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.util.DataSource
import org.robolectric.shadows.ShadowStatFs
import ui.MainTabs
import ui.MainTabs.app
import ui.MainTabs.bg
import ui.MainTabs.next
import ui.MainTabs.waitFor
import java.io.File
import java.io.RandomAccessFile

/**
 * A 3000dp-tall screen lets the home list lay out its lower rows, since
 * findViewHolderForAdapterPosition returns null for rows not laid out.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h3000dp")
class HomeAdapterTest {
    /**
     * Set by home(), so next(main) reads from the activity started last.
     */
    private lateinit var main: MainActivity

    /**
     * Starts a new MainActivity on each call and returns the list in its first tab.
     */
    private fun home(): RecyclerView {
        main = MainTabs.start()
        return MainTabs.tab(main, 0).requireView().findViewById(R.id.recycler_view)
    }

    /**
     * Rows after the dashboard use HomeBottomHolder, whose recentList is that row's inner list;
     * asking for row 0 fails the cast.
     */
    private fun bottom(rv: RecyclerView, row: Int) = rv.findViewHolderForAdapterPosition(row) as HomeAdapter.HomeBottomHolder

    private fun item(list: RecyclerView, position: Int): View {
        // Inner lists fill after their data loads, so the holder may not exist yet.
        waitFor { list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Writes size zero bytes, making missing folders; only the length matters to the size checks.
     */
    private fun write(dir: File, name: String, size: Int) =
        File(dir, name).apply { parentFile!!.mkdirs(); writeBytes(ByteArray(size)) }

    @Test
    fun dashboardShowsUsedStorageAndOpensItsScreens() {
        val root = MainTabs.storage(true)
        // Total, free and available block counts for the storage root.
        ShadowStatFs.registerStats(root, 1000, 300, 250)
        val top = home().findViewHolderForAdapterPosition(0) as HomeAdapter.HomeTopHolder

        // 1000 blocks of 4 KB, 250 of them available
        assertEquals(ChannelUtils.formatSize(750L * 4096) + "/" + ChannelUtils.formatSize(1000L * 4096), top.storageText.text)
        // Used is total minus available, 750 blocks, not total minus free, 700; the pie's first
        // slice is used and the second available, in bytes.
        assertEquals(listOf(750f * 4096, 250f * 4096), top.pieChart.data.dataSet.entries.map { it.value })
        top.storageLayout.performClick()
        assertEquals(StorageActivity::class.java.name, next(main)!!.component!!.className)
        top.cleanLayout.performClick()
        assertEquals(CleanJunkActivity::class.java.name, next(main)!!.component!!.className)
        top.pieChart.performClick()
        // The pie opens the system storage settings by action, not by class.
        assertEquals(Settings.ACTION_INTERNAL_STORAGE_SETTINGS, next(main)!!.action)
    }

    @Test
    fun categoryTilesShowTheirOwnSizesAndOpenTheirCategory() {
        val root = MainTabs.storage(true)
        // Each category gets a file of a distinct size, so a tile's size shows which file it
        // counted.
        write(root, "DCIM/a.jpg", 100)
        write(root, "Music/b.mp3", 200)
        write(root, "Movies/c.mp4", 300)
        write(root, "Documents/d.pdf", 400)
        write(root, "e.zip", 500)
        write(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "f.txt", 600)
        // setLength makes an 11 MiB file, 11 shl 20 = 11,534,336 bytes, without writing it; the
        // Others tile should read 11.0 MB.
        RandomAccessFile(File(root, "big.bin"), "rw").use { it.setLength(11L shl 20) }
        // An installed package whose sourceDir is a 700-byte file gives the Apps tile its size.
        val apk = write(app.filesDir, "other.apk", 700)
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.example.other"
            applicationInfo = ApplicationInfo().apply { packageName = "com.example.other"; sourceDir = apk.path }
        })
        val grid = bottom(home(), 1).recentList
        // Sizes arrive after the grid is shown; tiles are read only once they have.
        waitFor { (grid.adapter as CategoryAdapter).sizes.isNotEmpty() }

        val expected = listOf("Apps" to "700 B", "Pictures" to "100 B", "Audio" to "200 B", "Videos" to "300 B",
            "Documents" to "400 B", "Archives" to "500 B", "Others" to "11.0 MB", "Bookmarks" to "600 B")
        // The type_number extra each tile must pass to TypeActivity, in the same order as the
        // tiles.
        val codes = listOf(5, 1, 3, 2, 4, 9, 8, 6)
        expected.forEachIndexed { i, (title, size) ->
            val tile = item(grid, i)
            assertEquals(title, tile.findViewById<TextView>(R.id.catalogy_title).text.toString())
            // The title doubles as the failure message, so a wrong size names its tile.
            assertEquals(title, size, tile.findViewById<TextView>(R.id.catalogy_size).text.toString())
            tile.performClick()
            val started = next(main)!!
            assertEquals(TypeActivity::class.java.name, started.component!!.className)
            assertEquals(title, codes[i], started.getIntExtra("type_number", 0))
        }
    }

    @Test
    fun bookmarksRowOpensAndDeletesTheStoredBookmarks() {
        val root = MainTabs.storage(true)
        val dir = File(root, "Work").apply { mkdirs() }
        val pic = write(root, "p.jpg", 10)
        // Database calls go through bg, off the main thread.
        val dao = AppDatabase.getInstance(app).bookMarkDao()
        bg {
            dao.insert(BookMarkBean(path = dir.path, absolutePath = dir.path, name = "Work", markTime = "2", isDirectory = true))
            dao.insert(BookMarkBean(path = pic.path, absolutePath = pic.path, name = "p.jpg", markTime = "1", isFile = true))
        }
        val row = bottom(home(), 2)
        val adapter = row.recentList.adapter as BookmarkAdapter
        waitFor { adapter.bookmarks.size == 2 }
        assertEquals(listOf("Work", "p.jpg"), adapter.bookmarks.map { it.name })
        assertEquals("image/jpeg", adapter.bookmarks[1].mimeType)
        assertTrue(row.recentList.isShown)

        // A folder bookmark opens StorageActivity at that folder through FILE_PATH; a picture
        // bookmark opens the gallery viewer.
        item(row.recentList, 0).performClick()
        val opened = next(main)!!
        assertEquals(StorageActivity::class.java.name, opened.component!!.className)
        assertEquals(dir.path, opened.getStringExtra("FILE_PATH"))
        item(row.recentList, 1).performClick()
        waitFor { next(main)?.component?.className == GalleryPicViewerActivity::class.java.name }

        // Long press shows the delete badges; a badge asks, and yes removes the row from the database.
        item(row.recentList, 0).performLongClick()
        waitFor { item(row.recentList, 0).findViewById<View>(R.id.bookmark_delete_icon).visibility == View.VISIBLE }
        item(row.recentList, 0).findViewById<View>(R.id.bookmark_delete_icon).performClick()
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Only the folder's entry leaves the list and the database; the picture's stays.
        waitFor { adapter.bookmarks.size == 1 }
        assertEquals(0, bg { dao.countByPath(dir.path) })
        assertEquals(1, bg { dao.countByPath(pic.path) })

        // Deleting the last bookmark straight from the database still updates the row: it shows
        // the empty content layout and hides the list.
        bg { dao.deleteByPath(pic.path) }
        waitFor { row.contentLayout.visibility == View.VISIBLE }
        assertEquals(View.GONE, row.recentList.visibility)
    }

    private fun media(path: String, type: Int, mime: String, ageMs: Long) {
        // The age is taken back from now; date_modified is in seconds and datetaken in
        // milliseconds.
        val time = System.currentTimeMillis() - ageMs
        app.contentResolver.insert(MediaStore.Files.getContentUri("external"), ContentValues().apply {
            put("_data", path); put("_display_name", File(path).name); put("_size", 10); put("mime_type", mime)
            put("media_type", type); put("date_modified", time / 1000); put("datetaken", time)
        })
    }

    @Test
    fun recentRowShowsTheLastThreeDaysNewestFirstAndFollowsMediaStore() {
        val root = MainTabs.storage(true)
        val day = 24 * 60 * 60 * 1000L
        // Ages of one, two and five days; only the first two fall within three days, newest first.
        media("$root/DCIM/new.jpg", MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE, "image/jpeg", day)
        media("$root/Movies/clip.mp4", MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO, "video/mp4", 2 * day)
        media("$root/Music/old.mp3", MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO, "audio/mpeg", 5 * day)
        val row = bottom(home(), 3)
        val adapter = row.recentList.adapter as RecentAdapter
        waitFor { adapter.downloads.map { it.name } == listOf("new.jpg", "clip.mp4") }
        item(row.recentList, 0).findViewById<View>(R.id.thumbnail).performClick()
        waitFor { next(main)?.component?.className == GalleryPicViewerActivity::class.java.name }
        // an unreadable video still plays; the video's holder bound again to the picture drops the play badge
        ShadowMediaMetadataRetriever.addException(DataSource.toDataSource("$root/Movies/clip.mp4"), IllegalArgumentException())
        item(row.recentList, 1).findViewById<View>(R.id.thumbnail).performClick()
        waitFor { next(main)?.component?.className == VideoPlayerActivity::class.java.name }
        adapter.onBindViewHolder(row.recentList.findViewHolderForAdapterPosition(1)!!, 0)
        assertEquals(null, item(row.recentList, 1).findViewById<ImageView>(R.id.type_icon).drawable)

        // A new audio entry of age zero becomes the newest, and the row picks it up without being
        // bound again.
        media("$root/Music/song.mp3", MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO, "audio/mpeg", 0)
        waitFor { adapter.downloads.firstOrNull()?.name == "song.mp3" }
        item(row.recentList, 0).findViewById<View>(R.id.thumbnail).performClick()
        // An audio entry opens MusicInterface.
        waitFor { next(main)?.component?.className == MusicInterface::class.java.name }
    }

    @Test
    fun rowsBoundAgainKeepOneSpacingAndCloseTheirEarlierCursor() {
        MainTabs.storage(true)
        val rv = home()
        val adapter = rv.adapter as HomeAdapter
        // The cursor the adapter's observer holds before the rows are bound a second time.
        val cursor = adapter.uriObserver.cursor!!
        // Binding rows 1 and 3 again must not add a second spacing decoration, and must close the
        // cursor opened before.
        adapter.onBindViewHolder(bottom(rv, 1), 1)
        adapter.onBindViewHolder(bottom(rv, 3), 3)
        assertEquals(1, bottom(rv, 1).recentList.itemDecorationCount)
        assertTrue(cursor.isClosed)
    }

    @Test
    fun recentRowWithoutStorageAccessAsksForIt() {
        // Storage set up without access: the recent row shows its permission prompt instead of its
        // list.
        MainTabs.storage(false)
        val row = bottom(home(), 3)
        assertEquals(View.VISIBLE, row.permissionLayout.visibility)
        assertEquals(View.GONE, row.recentList.visibility)
        // Clearing earlier dialogs makes getLatestDialog reflect only the grant click.
        ShadowDialog.reset()
        row.grantButton.performClick()
        assertNotNull(ShadowDialog.getLatestDialog())
    }
}
