/*
 * Groups the device's MediaStore images into one FileBean per folder bucket. fetch first asks the
 * media scanner to scan the parent of the external storage directory. It then queries all images
 * sorted by bucket display name and walks the cursor once. The first row of a bucket creates its
 * entry with an item count from a second query, the image URI, the folder path, the date and the
 * size. Later rows of that bucket raise its date and add to its size. addedIds maps each bucket ID
 * to its entry, so each bucket is added to folders only once.
 */
package app.apps

import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import com.nortaro.xfoldx.bean.FileBean
import java.io.File
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

class ImageFoldersFetch(
    private val context: Context,
    private val repository: ImageRepository
) {
    suspend fun fetch(): List<FileBean> {
        val primaryRoot = Environment.getExternalStorageDirectory().getParentFile()

        val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
        intent.setData(Uri.fromFile(primaryRoot))
        context.sendBroadcast(intent)

        val folders = ArrayList<FileBean>()

        // BUCKET_ID and BUCKET_DISPLAY_NAME are read from the cursor only on Q and above, so the
        // older projection leaves them out.
        val projection = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            arrayOf(
                MediaStore.MediaColumns.DATA,
                MediaStore.Images.ImageColumns.DATE_MODIFIED,
                MediaStore.MediaColumns._ID,
                MediaStore.MediaColumns.SIZE,
                MediaStore.Images.ImageColumns.BUCKET_ID,
                MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME
            )
        } else {
            arrayOf(
                MediaStore.MediaColumns.DATA,
                MediaStore.Images.ImageColumns.DATE_MODIFIED,
                MediaStore.MediaColumns._ID,
                MediaStore.MediaColumns.SIZE
            )
        }

        val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL)
        } else {
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        }

        // sorted by folder name
        val cursor = context.contentResolver.query(
            uri,
            projection, null, null,
            MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME
        )
        // running size, restarted with each newly found folder
        var size: Long? = 0L
        val addedIds = HashMap<String, FileBean>()
        // A null or empty cursor skips the loop, and an empty list is returned.
        if (cursor?.moveToFirst() == true) {
            val dataColumn = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)
            val dateColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATE_MODIFIED)
            val idColumn = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns._ID)
            val sizeColumn = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.SIZE)

            do {
                // Before Q, the bucket ID is made from the lowercased parent folder path. For
                // /sdcard/DCIM/Camera/a.jpg it is the string form of
                // "/sdcard/dcim/camera".hashCode(). With no parent, the null receiver hashes to 0,
                // giving "0".
                val bucketId = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.BUCKET_ID))
                } else {
                    val imagePath = cursor.getString(dataColumn)
                    val imageFile = File(imagePath)
                    imageFile.parentFile?.toString()?.lowercase(Locale.getDefault()).hashCode().toString()
                }

                val bucketTitle = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME))
                } else {
                    val imagePath = cursor.getString(dataColumn)
                    val imageFile = File(imagePath)
                    imageFile.parentFile?.name
                }
                val dateInSeconds = cursor.getLong(dateColumn)
                val sizeInBytes = cursor.getLong(sizeColumn)

                if (!addedIds.containsKey(bucketId)) {
                    // Counts every image whose BUCKET_ID equals this bucket. Only the row count of
                    // this second cursor is used, and use closes it.
                    val countCursor = context.contentResolver.query(uri, null, MediaStore.Images.Media.BUCKET_ID + "=?", arrayOf(bucketId), null)

                    // get the number of items in the bucket
                    val count = countCursor?.use {
                        return@use if (it.moveToFirst()) {
                            it.count
                        } else {
                            0
                        }
                    } ?: 0


                    val imageId = cursor.getLong(idColumn)
                    val mercuryUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imageId)

                    val absolutePathOfImage = cursor.getString(dataColumn)

                    // Cuts the file name off the path, so /sdcard/DCIM/Camera/a.jpg gives
                    // /sdcard/DCIM/Camera. A path with no slash is kept whole.
                    val path = absolutePathOfImage.substringBeforeLast("/", absolutePathOfImage)

                    // DATE_MODIFIED is read as seconds, so 1,700 s becomes a Date of 1,700,000 ms.
                    val dateModified = Date(
                        TimeUnit.SECONDS.toMillis(dateInSeconds)
                    )

                    // The running total restarts here. Later rows of the bucket add to its own
                    // total, even when rows of a folder with the same name come between.
                    size = sizeInBytes
                    val fi = FileBean(
                        bucketId,
                        bucketTitle,
                        count,
                        mercuryUri,
                        path,
                        "",
                        dateModified,
                        "",
                        size
                    )

                    addedIds[bucketId] = fi
                    folders.add(fi)
                } else {
                    val dateModified = Date(
                        TimeUnit.SECONDS.toMillis(dateInSeconds)
                    )
                    // The folder keeps the latest modification date seen among its rows.
                    if (dateModified.after(addedIds[bucketId]?.dateModified)) {
                        addedIds[bucketId]?.dateModified = dateModified
                    }
                    // Adds this row to the bucket's stored total: rows of 100 and 250 bytes in one
                    // bucket leave its size at 350.
                    size = addedIds[bucketId]?.size
                    if (size != null) {
                        size += sizeInBytes
                        addedIds[bucketId]?.size = size
                    }
                    // The updated entry is written back at its existing position in folders.
                    val pos = folders.indexOf(addedIds[bucketId])
                    folders[pos] = addedIds[bucketId]!!
                }
            } while (cursor.moveToNext())
        }
        cursor?.close()

        return folders
    }
}
