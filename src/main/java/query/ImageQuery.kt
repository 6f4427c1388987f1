/*
 * Queries MediaStore's external images for six columns, newest DATE_MODIFIED first. Each row that
 * has a file path becomes a PhotoItem, in cursor order.
 */
package query

import android.content.Context
import android.provider.MediaStore
import photo.PhotoItem

/** Reads the gallery's pictures from MediaStore, newest first. */
object ImageQuery {
    @JvmStatic
    fun loadImages(context: Context): ArrayList<PhotoItem> {
        val items = ArrayList<PhotoItem>()
        val columns = arrayOf(
            MediaStore.Images.Media._ID, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.SIZE, MediaStore.Images.Media.MIME_TYPE, MediaStore.Images.Media.DATE_MODIFIED
        )
        // When query returns null, the list comes back empty; use closes the cursor.
        context.contentResolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null,
            MediaStore.Images.Media.DATE_MODIFIED + " DESC"
        )?.use { cursor ->
            while (cursor.moveToNext()) {
                // The column indexes follow the order of columns above. Rows without a DATA path
                // are skipped.
                val path = cursor.getString(2) ?: continue
                items.add(
                    PhotoItem(
                        cursor.getLong(0), cursor.getString(1) ?: path.substringAfterLast('/'), path,
                        cursor.getLong(3), cursor.getString(4) ?: "image/*", cursor.getLong(5)
                    )
                )
            }
        }
        return items
    }
}
