/*
 * Builds one query on the external Files table that keeps only images, videos and audio, appends
 * an optional caller filter and sorts newest modified first. It reads rows into Downloads until
 * the limit is reached. FetchRecentMediaWork passes a date cutoff, and FetchTopMediaWork passes a
 * cap of 20.
 */
package app.apps

import android.content.ContentUris
import android.content.Context
import android.provider.MediaStore
import com.nortaro.xfoldx.bean.Download
import java.util.Date

/**
 * Reads images, videos and audio from MediaStore for the home screen's recent row.
 */
class RecentMediaRepository(val context: Context) {
    /**
     * Media rows matching [selection] (added to the media-type filter), newest modified first, at
     * most [limit] of them. Type codes are the app's: 1 image, 2 video, 3 audio.
     */
    fun queryMedia(selection: String?, selectionArgs: Array<String>?, limit: Int): List<Download> {
        val uri = MediaStore.Files.getContentUri("external")
        val projection = arrayOf(
            MediaStore.Files.FileColumns._ID,
            MediaStore.Files.FileColumns.DATA,
            MediaStore.Files.FileColumns.DISPLAY_NAME,
            MediaStore.Files.FileColumns.SIZE,
            MediaStore.Files.FileColumns.DATE_MODIFIED,
            MediaStore.Files.FileColumns.MIME_TYPE,
            MediaStore.Files.FileColumns.MEDIA_TYPE
        )
        val types = MediaStore.Files.FileColumns.MEDIA_TYPE + " IN (?,?,?)"
        // The caller's filter sits in parentheses so an OR inside it cannot bypass the type
        // filter: date_modified>? gives media_type IN (?,?,?) AND (date_modified>?).
        val where = if (selection == null) types else "$types AND ($selection)"
        // The type values fill the three IN placeholders first, so the caller's args follow in the
        // order of the caller's own placeholders.
        val args = arrayOf(
            MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE.toString(),
            MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO.toString(),
            MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO.toString()
        ) + (selectionArgs ?: emptyArray())
        val sortOrder = MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC"
        val media = ArrayList<Download>()
        context.contentResolver.query(uri, projection, where, args, sortOrder)?.use { cursor ->
            while (media.size < limit && cursor.moveToNext()) {
                // Columns are read by position and must match the projection: 0 id, 1 data, 2
                // name, 3 size, 4 date, 5 mime, 6 media type.
                val id = cursor.getLong(0)
                // The value is in seconds. It is multiplied by 1000 for updateTime and kept as is
                // in dateModified.
                val modified = cursor.getLong(4)
                media.add(
                    Download(
                        name = cursor.getString(2),
                        size = cursor.getLong(3),
                        path = cursor.getString(1),
                        updateTime = Date(modified * 1000),
                        contentUri = ContentUris.withAppendedId(uri, id),
                        type = when (cursor.getInt(6)) {
                            MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE -> 1
                            MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO -> 2
                            else -> 3
                        },
                        mimeType = cursor.getString(5),
                        _id = id.toString(),
                        dateModified = modified
                    )
                )
            }
        }
        return media
    }
}
