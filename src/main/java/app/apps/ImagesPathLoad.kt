/*
 * Loads the images of one MediaStore bucket, named by path used as the bucket ID, into Download
 * entries. It publishes them through the view model's downloads LiveData. load runs the query on
 * the IO dispatcher, sorted by a column chosen from mediaType. For each row it reads the path,
 * size, ID, date, name and MIME type. It keeps only rows whose file exists on disk and whose size
 * is above zero.
 */
package app.apps

import android.content.ContentUris
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import com.nortaro.xfoldx.bean.Download
import com.nortaro.xfoldx.categories.vm.ImagesViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.util.Date
import java.util.concurrent.TimeUnit

class ImagesPathLoad(
    private val viewModel: ImagesViewModel,
    private val path: String,
    private val mediaType: Int
) {
    suspend fun load() {
        // The assignment happens in the caller's context after withContext returns. The LiveData
        // setter needs the main thread, so load must be called from it.
        viewModel.downloads.value = withContext(Dispatchers.IO) {
            val repository = viewModel.repository
            val sortBy = mediaType
            val bucketId = path


            val folders = mutableListOf<Download>()
            var cursor: Cursor? = null
            try {
                // mediaType 11 sorts by display name, 12 by date modified and 13 by size. Any
                // other value sorts by bucket display name.
                val orderBy = when (sortBy) {
                    11 -> {
                        MediaStore.Images.ImageColumns.DISPLAY_NAME
                    }

                    12 -> {
                        MediaStore.Images.ImageColumns.DATE_MODIFIED
                    }

                    13 -> {
                        MediaStore.Images.ImageColumns.SIZE
                    }

                    else -> {
                        MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME
                    }
                }

                val mediaStoreImagesUri: Uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL)
                } else {
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                }

                val contentResolver = repository.context.contentResolver
                // A null projection requests every column, and the selection keeps only rows whose
                // BUCKET_ID equals the given path.
                cursor = contentResolver!!.query(
                    mediaStoreImagesUri,
                    null,
                    MediaStore.Images.ImageColumns.BUCKET_ID + "=?",
                    arrayOf(bucketId),
                    orderBy
                )
                while (cursor!!.moveToNext()) {
                    var title: String?
                    var size: Long
                    var id: Long
                    val dateModifiedSeconds: Long
                    val dateModifiedMillis: Long
                    var uri: Uri
                    // This path shadows the constructor's path: inside the loop it holds the
                    // file's DATA column.
                    val path: String
                    val thumbnail: String
                    var dateModified: Date
                    val mime: String?
                    val columnIndexData = cursor.getColumnIndexOrThrow(
                        MediaStore.Images.ImageColumns.DATA
                    )
                    path = cursor.getString(columnIndexData)
                    val media = File(path)
                    // A row whose file no longer exists is skipped before any other column is
                    // read.
                    if (!media.exists()) {
                        continue
                    }

                    // Columns index
                    val columnIndexSize =
                        cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.SIZE)
                    size = cursor.getLong(columnIndexSize)

                    // Id
                    val columnIndex_id =
                        cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns._ID)
                    id = cursor.getLong(columnIndex_id)

                    val columnIndexDateModified =
                        cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATE_MODIFIED)
                    dateModifiedSeconds = cursor.getLong(columnIndexDateModified)
                    // Seconds become a Date, and its millisecond value is kept as well, so 1,500 s
                    // gives 1,500,000 ms.
                    dateModified = Date(
                        TimeUnit.SECONDS.toMillis(
                            dateModifiedSeconds
                        )
                    )
                    dateModifiedMillis = dateModified.time

                    val columnIndexTitle = cursor.getColumnIndexOrThrow(
                        MediaStore.Images.ImageColumns.DISPLAY_NAME
                    )
                    title = cursor.getString(columnIndexTitle)
                    val columnIndexMime = cursor.getColumnIndexOrThrow(
                        MediaStore.Images.ImageColumns.MIME_TYPE
                    )
                    mime = cursor.getString(columnIndexMime)

                    // Image Uri
                    uri = ContentUris.withAppendedId(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        id
                    )
                    thumbnail = ""

                    // Create Download entry
                    val fileBean = Download(
                        title,
                        size,
                        path,
                        thumbnail,
                        dateModified,
                        uri,
                        1,
                        mime,
                        0L,
                        dateModified = dateModifiedMillis
                    )
                    // Rows with a size of zero or less are dropped, so an image whose size reads 0
                    // never reaches the list.
                    if (size > 0) {
                        folders.add(fileBean)
                    }
                }
            } catch (e: Exception) {
                // Any exception ends the loop, but the entries gathered so far are still returned
                // and published.
                e.printStackTrace()
            } finally {
                // Closing in finally releases the cursor whether the loop ended normally or by an
                // exception.
                cursor?.close()
            }
            folders
        }
    }
}
