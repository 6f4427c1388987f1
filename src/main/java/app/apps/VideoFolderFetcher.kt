/*
 * Builds one FileBean per folder that holds videos, from the MediaStore video table. It first
 * broadcasts a media-scan request for the parent of the external storage directory, then reads
 * every video row, sorted by bucket display name. Rows are grouped by a folder key: BUCKET_ID on
 * Android Q and later, and a hash of the lowercased parent path before that. The first row of a
 * folder creates its bean, using a second query that counts that folder's videos. Later rows only
 * raise the bean's date and add to its size, and the list keeps folders in first-seen order.
 */
package app.apps

import android.content.Context
import android.content.ContentUris
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import com.nortaro.xfoldx.bean.FileBean
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * 从 MediaStore 获取视频文件夹列表。
 */
class VideoFolderFetcher(
    private val context: Context,
    private val repository: VideoRepository,
) {
    /**
     * Returns an empty list when the query yields no cursor or no rows; the cursor is closed on
     * both paths.
     */
    fun fetch(): List<FileBean> {
        // 强制刷新 MediaStore 根目录
        val rootDir = Environment.getExternalStorageDirectory().parentFile
        val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE).apply {
            data = Uri.fromFile(rootDir)
        }
        context.sendBroadcast(intent)

        val fileBeans = mutableListOf<FileBean>()

        // Columns are read by position, so the order matters: indexes 0 to 3 are shared, and 4 and
        // 5 are read only in the Q-and-later branch.
        val projection = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            arrayOf(
                MediaStore.Video.VideoColumns.DATA,
                MediaStore.Video.VideoColumns.DATE_MODIFIED,
                MediaStore.Video.VideoColumns._ID,
                MediaStore.Video.VideoColumns.SIZE,
                MediaStore.Video.VideoColumns.BUCKET_ID,
                MediaStore.Video.VideoColumns.BUCKET_DISPLAY_NAME
            )
        } else {
            arrayOf(
                MediaStore.Video.VideoColumns.DATA,
                MediaStore.Video.VideoColumns.DATE_MODIFIED,
                MediaStore.Video.VideoColumns._ID,
                MediaStore.Video.VideoColumns.SIZE
            )
        }

        val videoUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL)
        } else {
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        }
        val cursor = context.contentResolver.query(
            videoUri,
            projection,
            null,
            null,
            MediaStore.Video.VideoColumns.BUCKET_DISPLAY_NAME
        )

        // Maps each folder key to the same FileBean object that sits in fileBeans, so changes made
        // through the map also show in the returned list.
        val floderIds = HashMap<String, FileBean>()

        if (cursor != null && cursor.moveToFirst()) {
            val pathIndex = cursor.getColumnIndexOrThrow(projection[0])
            val dateIndex = cursor.getColumnIndexOrThrow(projection[1])
            val idIndex = cursor.getColumnIndexOrThrow(projection[2])
            val sizeIndex = cursor.getColumnIndexOrThrow(projection[3])
            // 当前文件夹累计的视频大小，遇到新文件夹时重新计算
            var folderSize: Long? = 0L
            var fileBean: FileBean
            // The body runs before moveToNext, because moveToFirst has already placed the cursor
            // on a row.
            while (true) {
                val id: String = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    cursor.getString(cursor.getColumnIndexOrThrow(projection[4]))
                } else {
                    // The key is the hash of the lowercased parent path, for example the hash of
                    // "/storage/emulated/0/movies" for ".../Movies/a.mp4". A file with no parent
                    // hashes null, which gives "0".
                    java.io.File(cursor.getString(pathIndex)).parentFile?.toString()?.lowercase(Locale.getDefault()).hashCode().toString()
                }
                val name: String? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    cursor.getString(cursor.getColumnIndexOrThrow(projection[5]))
                } else {
                    java.io.File(cursor.getString(pathIndex)).parentFile?.name
                }
                val date = cursor.getLong(dateIndex)
                val size = cursor.getLong(sizeIndex)
                if (!floderIds.containsKey(id)) {
                    // Counts the rows whose BUCKET_ID equals the key; videoSize is 0 when that
                    // query returns null or no rows.
                    val videoCursor = context.contentResolver.query(
                        videoUri,
                        null,
                        "${MediaStore.Video.VideoColumns.BUCKET_ID}=?",
                        arrayOf(id),
                        null
                    )
                    val videoSize = videoCursor?.use {
                        if (it.moveToFirst()) {
                            it.count
                        } else 0
                    } ?: 0
                    // The thumbnail Uri uses the _ID of the folder's first row under
                    // EXTERNAL_CONTENT_URI.
                    val videoId = cursor.getLong(idIndex)
                    val thumbUri = ContentUris.withAppendedId(
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                        videoId
                    )
                    val path = cursor.getString(pathIndex)
                    // Cuts the path at the last "/": "/a/b/c.mp4" gives "/a/b", and a path with no
                    // "/" is kept whole.
                    val bucketPath = path.substringBeforeLast("/", path)
                    // The running size restarts at this row. Later rows of the folder add to its
                    // own size, even when rows of a folder with the same name come between.
                    folderSize = size
                    fileBean = FileBean(
                        id,
                        name,
                        videoSize,
                        thumbUri,
                        bucketPath,
                        "",
                        Date(TimeUnit.SECONDS.toMillis(date)),
                        "",
                        size
                    )
                    floderIds[id] = fileBean
                    fileBeans.add(fileBean)
                } else {
                    var lastDateModified: Date? = null
                    val currentDateModified = Date(TimeUnit.SECONDS.toMillis(date))
                    val folderBean = floderIds[id]
                    if (folderBean != null) {
                        lastDateModified = folderBean.dateModified
                    }
                    // Keeps the newest modification date seen for the folder.
                    if (currentDateModified.after(lastDateModified)) {
                        floderIds[id]?.dateModified = currentDateModified
                    }
                    // Adds this row's bytes to the bean's total; for example, a total of 100 plus
                    // a 50-byte row stores 150.
                    folderSize = floderIds[id]?.size
                    if (folderSize != null) {
                        folderSize = folderSize + size
                        floderIds[id]?.size = folderSize
                    }
                    // Writes the same instance back at its index, so the list entry stays in its
                    // first-seen position.
                    val i = fileBeans.indexOf(floderIds[id])
                    fileBean = floderIds[id]!!
                    fileBeans[i] = fileBean
                }

                if (!cursor.moveToNext()) {
                    break
                }
            }
        }
        cursor?.close()
        return fileBeans
    }
}
