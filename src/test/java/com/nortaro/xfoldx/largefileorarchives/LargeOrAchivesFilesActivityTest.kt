/*
 * Robolectric tests for the large-file and archive list screen, run on a fake external storage
 * with all-files access granted. Each test writes files under the storage root, either of exact
 * sizes or as real zip contents. It then opens the screen with a TYPE extra, 1 for large files and
 * 2 for archives, and polls until the adapter fills. The archive test filters by name and extracts
 * into a folder picked on the storage screen. It also creates a folder beside an archive and
 * deletes a selected file. The large-file test checks which files pass the size bound, their order
 * and which player each row opens.
 */
package com.nortaro.xfoldx.largefileorarchives

import android.app.AppOpsManager
import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.os.Environment
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.listeners.MusicClass
import com.nortaro.musicplayer.MusicInterface
import com.nortaro.xfoldx.R
import com.nortaro.xfoldx.bean.Download
import com.nortaro.xfoldx.videoplayer.VideoPlayerActivity
import com.nortaro.xfoldx.internalStorage.StorageActivity
import largefiles.LargeFilesRepository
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.io.RandomAccessFile
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

@RunWith(RobolectricTestRunner::class)
class LargeOrAchivesFilesActivityTest {
    /**
     * A getter rather than a stored value, so it is read after setup has added the external dir,
     * not when the test object is built.
     */
    private val root: File get() = Environment.getExternalStorageDirectory()

    @Before
    fun grantAllFilesAccess() {
        // Adds an external directory, then allows the manage-external-storage op for this app's
        // own uid and package.
        ShadowEnvironment.addExternalDir("sd")
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app.getSystemService(AppOpsManager::class.java))
            .setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, app.applicationInfo.uid, app.packageName, AppOpsManager.MODE_ALLOWED)
    }

    /**
     * Sets the file's length to exactly size bytes without writing contents, so the size bound can
     * be hit to the byte.
     */
    private fun file(path: String, size: Long) = File(root, path).apply {
        parentFile!!.mkdirs()
        RandomAccessFile(this, "rw").use { it.setLength(size) }
    }

    /**
     * Writes a real zip with one entry, inside.txt holding "hello", whatever the extension; the
     * .rar file below is this same zip.
     */
    private fun zip(path: String) = File(root, path).apply {
        parentFile!!.mkdirs()
        ZipOutputStream(outputStream()).use { it.putNextEntry(ZipEntry("inside.txt")); it.write("hello".toByteArray()) }
    }

    /**
     * Idles the main looper and checks up to 300 times, sleeping 10 ms between tries, so work off
     * the main thread gets about three seconds before the test fails.
     */
    private fun waitFor(condition: () -> Boolean) {
        repeat(300) {
            ShadowLooper.idleMainLooper()
            if (condition()) return
            Thread.sleep(10)
        }
        throw AssertionError("not reached")
    }

    /**
     * Depth-first search for the first TextView whose text equals text exactly; dialog rows are
     * found this way rather than by id.
     */
    private fun View.withText(text: String): View? = when {
        this is TextView && this.text.toString() == text -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).withText(text) }
        else -> null
    }

    /**
     * Runs the activity through setup with the type as its TYPE extra, then waits for at least one
     * file; a type that finds nothing fails here with "not reached".
     */
    private fun open(type: Int): LargeOrAchivesFilesActivity {
        val intent = Intent(ApplicationProvider.getApplicationContext(), LargeOrAchivesFilesActivity::class.java).putExtra("TYPE", type)
        val activity = Robolectric.buildActivity(LargeOrAchivesFilesActivity::class.java, intent).setup().get()
        waitFor { activity.adapter.fileData.isNotEmpty() }
        return activity
    }

    @Test
    fun archivesAreFilteredExtractedToThePickedFolderAndDeleted() {
        // Three archives in different folders plus one text file; only the three archive names are
        // expected, so notes.txt must be left out.
        val archive = zip("Download/backup.zip")
        zip("Music/other.rar")
        zip("My.Music/photos.zip")
        file("Download/notes.txt", 10)
        val activity = open(2)
        assertEquals(listOf("backup.zip", "other.rar", "photos.zip"), activity.adapter.fileData.map { it.name }.sorted())

        // The filter ignores case: "BACK" leaves only backup.zip.
        activity.binding.nameInput.setText("BACK")
        assertEquals(listOf(archive), activity.adapter.fileData)

        val recycler = activity.binding.recyclerView
        // The recycler is never drawn, so it is measured and laid out by hand to create the view
        // holders for clicking.
        recycler.measure(0, 0); recycler.layout(0, 0, 480, 800)
        recycler.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val sheet = ShadowDialog.getLatestDialog()
        sheet.window!!.decorView.withText(activity.getString(R.string.unzip_hint))!!.performClick()
        // The unzip row starts the storage screen for a result and passes TYPE 2.
        val pick = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(StorageActivity::class.java.name, pick.component!!.className)
        assertEquals(2, pick.getIntExtra("TYPE", 0))
        val target = File(root, "Extracted").apply { mkdirs() }
        // Replies with request code 1013, carrying the chosen folder's path in the TYPE extra.
        shadowOf(activity).receiveResult(pick, 1013, Intent().putExtra("TYPE", target.path))
        // The !! fails the test if the sheet does not now show the picked path.
        sheet.window!!.decorView.withText(target.path)!!
        sheet.window!!.decorView.withText(activity.getString(R.string.extract))!!.performClick()
        assertEquals("hello", File(target, "inside.txt").readText())

        // the sheet names the next archive tapped; its folder row makes that folder beside it
        activity.binding.nameInput.setText("PHOTOS")
        // The filter changed the list, so layout is redone to bind position 0 to photos.zip's row.
        recycler.measure(0, 0); recycler.layout(0, 0, 480, 800)
        recycler.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        sheet.window!!.decorView.withText("photos.zip")!!
        sheet.window!!.decorView.withText("photos")!!.performClick()
        assertTrue(File(root, "My.Music/photos").isDirectory)
        // Closed before the selection steps, so the sheet is not left open over them.
        sheet.dismiss()
        activity.binding.nameInput.setText("BACK")
        recycler.measure(0, 0); recycler.layout(0, 0, 480, 800)

        // A long press and then a tap on the same row leave exactly that archive selected; layout
        // is redone between them so the rebound row is tapped.
        recycler.findViewHolderForAdapterPosition(0)!!.itemView.performLongClick()
        recycler.measure(0, 0); recycler.layout(0, 0, 480, 800)
        recycler.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(listOf(archive), activity.selectedFiles)
        // Clicking the body container raises an alert; its positive button confirms, and the
        // looper is idled so the delete runs before the check.
        activity.binding.bodyContainer.performClick()
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertFalse(archive.exists())
    }

    @Test
    fun largeFilesStartAtTheSizeBoundOpenByTypeAndArchivesGoByExtension() {
        // Sizes around the bound: equal and one above are kept, one below is dropped, and the two
        // 1-byte archives are not large files.
        val big = file("Movies/big.mp4", LargeFilesRepository.LARGE_FILE_BYTES)
        val bigger = file("Music/bigger.mp3", LargeFilesRepository.LARGE_FILE_BYTES + 1)
        file("Movies/small.mp4", LargeFilesRepository.LARGE_FILE_BYTES - 1)
        file("Docs/a.TAR", 1); file("Docs/b.zipx", 1)
        // the files hold no media, so reading their tags fails as it does on a device
        for (f in listOf(big, bigger)) ShadowMediaMetadataRetriever.addException(DataSource.toDataSource(f.path), IllegalArgumentException("not media"))

        val activity = open(1)
        // The larger file comes first, so the list is ordered by size, largest first.
        assertEquals(listOf(bigger, big), activity.adapter.fileData)
        assertEquals(activity.getString(R.string.largefile), activity.binding.toolbar.title)
        val recycler = activity.binding.recyclerView
        recycler.measure(0, 0); recycler.layout(0, 0, 480, 800)
        recycler.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The audio row opens the music player with a list holding only that file's path.
        val music = shadowOf(activity).nextStartedActivity
        assertEquals(MusicInterface::class.java.name, music.component!!.className)
        assertEquals(listOf(bigger.path), (music.getSerializableExtra("list") as List<*>).map { (it as MusicClass).path })
        recycler.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // The video row opens the video player with a Download list holding only that file's path.
        val video = shadowOf(activity).nextStartedActivity
        assertEquals(VideoPlayerActivity::class.java.name, video.component!!.className)
        assertEquals(listOf(big.path), video.getParcelableArrayListExtra<Download>("Files")!!.map { it.path })
        // Called directly on Docs: the extension match ignores case, so a.TAR is kept, while
        // b.zipx is not counted as an archive. Type 1 finds nothing, since both files are 1 byte.
        assertEquals(listOf("a.TAR"), LargeFilesRepository().loadFiles(2, File(root, "Docs")).map { it.name })
        assertTrue(LargeFilesRepository().loadFiles(1, File(root, "Docs")).isEmpty())
    }
}
