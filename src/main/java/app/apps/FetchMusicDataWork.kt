/*
 * Runs one MediaStore audio query sorted by bucket name and folds its rows into one FileBean per
 * bucket. A bucket's first row creates the bean, and later rows raise its count and size and may
 * move its date forward. The returned list keeps the order in which buckets were first met.
 */
package app.apps

import android.content.ContentUris
import android.content.Context
import android.provider.MediaStore
import com.nortaro.xfoldx.bean.FileBean
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Lists the audio folders (MediaStore buckets) with their track count, newest date and total size.
 */
class FetchMusicDataWork(
    private val context: Context,
    private val repository: MusicRepository
) {
    /**
     * One FileBean per bucket, in first-seen order. Its content uri and album id are those of the
     * first track read, so the list can show that track's album art.
     */
    fun fetch(): List<FileBean> {
        // Keyed by BUCKET_ID, so two folders that share a display name stay apart, and insertion
        // order keeps the query's name sort.
        val folders = LinkedHashMap<String, FileBean>()
        val projection = arrayOf(
            MediaStore.Audio.Media._ID,
            MediaStore.Audio.Media.DATA,
            MediaStore.Audio.Media.DATE_MODIFIED,
            MediaStore.Audio.Media.SIZE,
            MediaStore.Audio.Media.ALBUM_ID,
            MediaStore.Audio.Media.BUCKET_ID,
            MediaStore.Audio.Media.BUCKET_DISPLAY_NAME
        )
        context.contentResolver.query(
            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection, null, null,
            MediaStore.Audio.Media.BUCKET_DISPLAY_NAME
        )?.use { cursor ->
            while (cursor.moveToNext()) {
                // Rows with no bucket id are skipped and counted in no folder.
                val bucketId = cursor.getString(cursor.getColumnIndexOrThrow(projection[5])) ?: continue
                // DATE_MODIFIED is in seconds, so 1,700 becomes 1,700,000 ms.
                val date = Date(TimeUnit.SECONDS.toMillis(cursor.getLong(cursor.getColumnIndexOrThrow(projection[2]))))
                val size = cursor.getLong(cursor.getColumnIndexOrThrow(projection[3]))
                val folder = folders[bucketId]
                if (folder == null) {
                    // The folder path is DATA cut before its last slash, so /a/b/c.mp3 gives /a/b,
                    // and a path with no slash stays whole.
                    val path = cursor.getString(cursor.getColumnIndexOrThrow(projection[1]))
                    folders[bucketId] = FileBean(
                        bucketId,
                        cursor.getString(cursor.getColumnIndexOrThrow(projection[6])),
                        1,
                        ContentUris.withAppendedId(
                            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                            cursor.getLong(cursor.getColumnIndexOrThrow(projection[0]))
                        ),
                        path.substringBeforeLast("/", path),
                        "",
                        date,
                        cursor.getLong(cursor.getColumnIndexOrThrow(projection[4])).toString(),
                        size
                    )
                } else {
                    // Tracks of 3 MB and 5 MB in one bucket end as number 2 and size 8 MB, with
                    // the later of their two dates.
                    folder.number += 1
                    folder.size += size
                    if (date.after(folder.dateModified)) {
                        folder.dateModified = date
                    }
                }
            }
        }
        return folders.values.toList()
    }
}
