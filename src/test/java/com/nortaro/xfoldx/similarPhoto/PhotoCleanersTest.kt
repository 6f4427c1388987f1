/*
 * Robolectric tests of the similar-photo and blurry-picture scanners over a fake gallery.
 * PhotoStore is registered as the MediaStore provider and serves rows for the PNG files that add
 * draws. ShadowThumbnails answers thumbnail requests by decoding those same files, matching them
 * by row id. setUp grants all-files access, clears the shared file list, and runs the RxJava io
 * scheduler on the calling thread, so scans finish before the assertions. One test checks grouping
 * on scanned images, one checks grouping from hash distances alone, and one checks the blurry list
 * and its empty state.
 */
package com.nortaro.xfoldx.similarPhoto

import android.app.Activity
import android.app.AppOpsManager
import android.app.Application
import android.content.ContentProvider
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.adapter.DownloadAdapter
import app.databinding.ContentDataBinding
import app.databinding.ListHeaderBinding
import com.nortaro.xfoldx.bean.Download
import com.nortaro.xfoldx.pictureviewer.GalleryPicViewerActivity
import com.nortaro.xfoldx.similarPhoto.blurryPicture.BlurryPictureActivity
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowLooper
import similar.SimilarPhotoAdapter
import similar.SimilarPhotoScanner
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/** The gallery's pictures for the scanners: MediaStore rows over PNG files the test draws. */
class PhotoStore : ContentProvider() {
    override fun onCreate() = true

    /**
     * Ignores the URI, selection and sort and returns one row per drawn file. The row gets _id
     * i+1, so ids start at 1, and date_modified counts down from 1000, so earlier files look
     * newer. Only the requested columns are filled, and a column not in the map gets null.
     */
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor {
        val cursor = MatrixCursor(projection)
        files.forEachIndexed { i, file ->
            val row = mapOf("_id" to i + 1L, "_display_name" to file.name, "_data" to file.path, "_size" to file.length(),
                "mime_type" to "image/png", "date_modified" to 1000L - i)
            cursor.addRow(projection!!.map { row[it] })
        }
        return cursor
    }

    override fun getType(uri: Uri) = "image/png"
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0

    companion object {
        /**
         * Shared by the provider and the shadow. setUp clears it, so each test sees only its own
         * pictures.
         */
        val files = ArrayList<File>()

        /** Draws a 128x128 picture whose grey level at (x, y) is [grey] and lists it in the gallery. */
        fun add(name: String, grey: (Int, Int) -> Int): File {
            val image = BufferedImage(128, 128, BufferedImage.TYPE_INT_RGB)
            // Grey values are clamped to 0–255 and copied into R, G and B. For example, 100
            // becomes 0x646464.
            for (x in 0 until 128) for (y in 0 until 128) grey(x, y).coerceIn(0, 255).let { image.setRGB(x, y, it * 0x010101) }
            // Files go to the public Pictures directory, whose parent folders are created first.
            val file = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), name)
            file.parentFile!!.mkdirs()
            ImageIO.write(image, "png", file)
            files.add(file)
            return file
        }
    }
}

/** The platform's thumbnails of the gallery's pictures, read from PhotoStore's files. */
@Implements(MediaStore.Images.Thumbnails::class)
class ShadowThumbnails {
    companion object {
        @JvmStatic
        @Implementation
        fun getThumbnail(resolver: ContentResolver, id: Long, kind: Int, options: BitmapFactory.Options?): Bitmap? =
            BitmapFactory.decodeFile(PhotoStore.files[id.toInt() - 1].path, options)
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowThumbnails::class])
class PhotoCleanersTest {
    @Before
    fun setUp() {
        ShadowEnvironment.addExternalDir("sd")
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app.getSystemService(AppOpsManager::class.java))
            .setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, app.applicationInfo.uid, app.packageName, AppOpsManager.MODE_ALLOWED)
        PhotoStore.files.clear()
        Robolectric.setupContentProvider(PhotoStore::class.java, MediaStore.AUTHORITY)
        // Work scheduled on Schedulers.io runs right away on the calling thread. tearDown undoes
        // this with RxJavaPlugins.reset.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
    }

    @After
    fun tearDown() = RxJavaPlugins.reset()

    /**
     * Lays the list out as 480x2000 so the row at position has a bound view holder. Otherwise the
     * !! fails.
     */
    private fun RecyclerView.row(position: Int): View {
        measure(0, 0); layout(0, 0, 480, 2000)
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun similarPicturesAreGroupedAndDeletedOnesLeaveTheGroup() {
        // a is a left-to-right gradient from 0 to 254. b is the same gradient plus 0–2 of noise. c
        // is the mirror gradient, so only a and b are expected to group.
        val a = PhotoStore.add("a.png") { x, _ -> x * 2 }
        val b = PhotoStore.add("b.png") { x, y -> x * 2 + (x + y) % 3 }
        PhotoStore.add("c.png") { x, _ -> 255 - x * 2 }
        val controller = Robolectric.buildActivity(SimilarPhotoActivity::class.java).setup()
        ShadowLooper.idleMainLooper()
        val activity = controller.get()
        val binding = activity.binding as ContentDataBinding
        val adapter = binding.recyclerView.adapter as SimilarPhotoAdapter
        assertEquals(listOf(listOf(a.path, b.path)), adapter.items.map { group -> group.getPhotos().map { it.path } })
        assertEquals(View.VISIBLE, binding.frame.visibility)

        binding.recyclerView.row(0).performClick()
        val open = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(GalleryPicViewerActivity::class.java.name, open.component!!.className)
        val shown = open.getParcelableArrayListExtra<Download>("PicFiles")!!
        assertEquals(listOf(a.path, b.path), shown.map { it.path })

        // Returns a as deleted from the gallery, and the group must then hold only b.
        shadowOf(activity).receiveResult(open, Activity.RESULT_OK, Intent().putParcelableArrayListExtra("DELETE_PICS", arrayListOf(shown[0])))
        assertEquals(listOf(b.path), adapter.items[0].getPhotos().map { it.path })
    }

    @Test
    fun groupingFollowsTheHashDistance() {
        // Item 2 differs from item 1 in 5 bits, item 3 in 6 bits, and item 4 in all 64. Item 3 is
        // only 1 bit from item 2, yet only items 1 and 2 are expected as a group.
        val hash = 0x0F0F0F0F0F0F0F0FL
        val item = { n: Int -> photo.PhotoItem(n.toLong(), "$n", "$n", 10L * n, "image/png", 0) }
        val groups = SimilarPhotoScanner.group(listOf(
            item(1) to hash, item(2) to (hash xor 0x1F), item(3) to (hash xor 0x3F), item(4) to hash.inv()))
        assertEquals(listOf(listOf("1", "2")), groups.map { g -> g.getPhotos().map { it.path } })
        // Items 1 and 2 have sizes 10 and 20, which gives a total of 30.
        assertEquals(30L, groups[0].totalSize())
    }

    @Test
    fun blurryPicturesAreListedCountedAndOpenInTheViewer() {
        // 4-pixel black and white squares make the sharp picture. The blurred one is a smooth ramp
        // from 100 to 131.
        PhotoStore.add("sharp.png") { x, y -> if ((x / 4 + y / 4) % 2 == 0) 0 else 255 }
        val blurred = PhotoStore.add("blurred.png") { x, y -> 100 + (x + y) / 8 }
        val activity = Robolectric.buildActivity(BlurryPictureActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        val binding = activity.binding as ListHeaderBinding
        val adapter = binding.recyclerView.adapter as DownloadAdapter
        assertEquals(listOf(blurred.path), adapter.downloads.map { it.path })
        // The header text ends with 2/2, and the store holds two pictures.
        assertEquals(activity.getString(2131886817) + "2/2", binding.emptyText.text.toString())

        binding.recyclerView.row(0).performClick()
        val open = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(GalleryPicViewerActivity::class.java.name, open.component!!.className)
        // Deleting every listed picture must switch the screen to the body layout and hide the
        // content frame.
        shadowOf(activity).receiveResult(open, Activity.RESULT_OK,
            Intent().putParcelableArrayListExtra("DELETE_PICS", ArrayList(adapter.downloads)))
        assertEquals(View.VISIBLE, binding.bodyLayout.visibility)
        assertEquals(View.GONE, binding.contentFrame.visibility)
    }
}
