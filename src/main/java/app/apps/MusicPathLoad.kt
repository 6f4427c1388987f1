/*
 * Queries MediaStore on the IO dispatcher for every audio row in one bucket and turns each row
 * whose file still exists into a Download. It assigns the finished list to viewModel.downloads
 * once back on the calling coroutine's dispatcher.
 */
package app.apps

import android.content.ContentUris
import android.provider.MediaStore
import com.nortaro.xfoldx.bean.Download
import com.nortaro.xfoldx.categories.vm.MusicViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Loads the tracks of one audio bucket (path holds its BUCKET_ID) into viewModel.downloads.
 */
class MusicPathLoad(
    private val viewModel: MusicViewModel,
    private val path: String,
    private val sortType: Int
) {
    /**
     * Codes 11, 12 and 13 sort by name, date modified and size; any other value by title. Rows
     * whose file is gone from disk are left out.
     */
    suspend fun load() {
        val result = withContext(Dispatchers.IO) {
            val downloads = mutableListOf<Download>()
            // The column goes in as the ORDER BY clause with no direction, so the order is
            // ascending: code 12 lists the oldest track first.
            val sortOrder = when (sortType) {
                11 -> MediaStore.Audio.Media.DISPLAY_NAME
                12 -> MediaStore.Audio.Media.DATE_MODIFIED
                13 -> MediaStore.Audio.Media.SIZE
                else -> MediaStore.Audio.Media.TITLE
            }
            // A null projection returns all columns, which the getColumnIndexOrThrow calls below
            // need; any column the provider lacks throws.
            viewModel.repository.context.contentResolver.query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                null,
                "${MediaStore.Audio.Media.BUCKET_ID}=?",
                arrayOf(path),
                sortOrder
            )?.use { cursor ->
                while (cursor.moveToNext()) {
                    val dataPath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA))
                    // Drops tracks that MediaStore still lists after their file was deleted, at
                    // the cost of one disk check per row.
                    if (!File(dataPath).exists()) {
                        continue
                    }
                    // One id serves both the content uri and the string id, so the two always
                    // match.
                    val id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media._ID))
                    // Type 3 marks audio, as in the recent-media list. A null album or artist
                    // becomes an empty string, and the date goes from seconds to ms.
                    downloads.add(
                        Download(
                            cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DISPLAY_NAME)),
                            cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.SIZE)),
                            dataPath,
                            "",
                            Date(TimeUnit.SECONDS.toMillis(cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATE_MODIFIED)))),
                            ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id),
                            3,
                            cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.MIME_TYPE)),
                            cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM_ID)),
                            id.toString(),
                            cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM)) ?: "",
                            cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST)) ?: "",
                            cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION))
                        )
                    )
                }
            }
            // Empty when the query returns null or no rows, and the view model then gets an empty
            // list.
            downloads
        }
        viewModel.downloads.value = result
    }
}
