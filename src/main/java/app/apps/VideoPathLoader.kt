/*
 * Loads the videos of one MediaStore bucket, whose id is given as path, and publishes them to
 * viewModel.downloads. The query runs on the IO dispatcher and is sorted by a field chosen from
 * sortType. Rows whose file no longer exists on disk are skipped, and each remaining row becomes a
 * Download. An exception stops the loop, and the rows gathered up to that point are still
 * published.
 */
package app.apps

import android.content.ContentUris
import android.database.Cursor
import android.os.Build
import android.provider.MediaStore
import com.nortaro.xfoldx.bean.Download
import com.nortaro.xfoldx.categories.vm.VideoViewModel
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 从指定文件夹（bucketId）加载视频文件列表。
 */
class VideoPathLoader(
    private val viewModel: VideoViewModel,
    private val path: String,
    private val sortType: Int,
) {
    /**
     * The query and loop run inside withContext(Dispatchers.IO). The result is assigned after that
     * block returns, so the assignment happens in the caller's coroutine context.
     */
    suspend fun load() {
        val repository = viewModel.repository
        val result = withContext(Dispatchers.IO) {
            val downloads = mutableListOf<Download>()
            var cursor: Cursor? = null
            try {
                // Codes 11, 12 and 13 sort by display name, modified date and size; any other
                // value sorts by title. No direction is given, so the order is ascending.
                val sortOrder = when (sortType) {
                    11 -> MediaStore.Video.Media.DISPLAY_NAME
                    12 -> MediaStore.Video.Media.DATE_MODIFIED
                    13 -> MediaStore.Video.Media.SIZE
                    else -> MediaStore.Video.Media.TITLE
                }

                val videoUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL)
                } else {
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                }
                // The null projection returns every column, so the later lookups of RESOLUTION,
                // DURATION and MIME_TYPE find their columns. The path value is bound as the
                // BUCKET_ID selection argument.
                cursor = repository.context.contentResolver.query(
                    videoUri,
                    null,
                    "${MediaStore.Video.Media.BUCKET_ID}=?",
                    arrayOf(path),
                    sortOrder
                )

                // If the query returns null, the !! throws; the catch then leaves the list empty.
                while (cursor!!.moveToNext()) {
                    val dataPath =
                        cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DATA))
                    // Skips MediaStore rows whose DATA path is no longer on disk.
                    if (!java.io.File(dataPath).exists()) {
                        continue
                    }

                    val id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns._ID))
                    val name =
                        cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DISPLAY_NAME))
                    val resolution =
                        cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.RESOLUTION))
                    val size =
                        cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.SIZE))
                    val fileDuration =
                        cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DURATION))
                    val modifiedDate =
                        cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DATE_MODIFIED))
                    // DATE_MODIFIED is stored in seconds and is converted to milliseconds for
                    // Date.
                    val date =
                        Date(TimeUnit.SECONDS.toMillis(modifiedDate))
                    // Builds the item's content Uri from its _ID.
                    val uri = ContentUris.withAppendedId(
                        android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                        id
                    )
                    val fileType =
                        cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.MIME_TYPE))
                    downloads.add(
                        Download(
                            name,
                            size,
                            dataPath,
                            "",
                            date,
                            uri,
                            2,
                            fileType,
                            0L,
                            duration = fileDuration
                        )
                    )
                }
            } catch (e: Exception) {
                // Any exception, including a missing column from getColumnIndexOrThrow, ends the
                // loop; the Downloads added so far are kept.
                e.printStackTrace()
            } finally {
                // Closes the cursor on success and after an exception alike.
                cursor?.close()
            }
            downloads
        }
        viewModel.downloads.value = result
    }
}
