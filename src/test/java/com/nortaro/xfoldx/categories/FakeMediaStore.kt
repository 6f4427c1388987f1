package com.nortaro.xfoldx.categories

import android.Manifest
import android.app.Application
import android.content.ContentProvider
import android.content.ContentResolver
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteQueryBuilder
import android.net.Uri
import android.provider.MediaStore
import androidx.core.content.FileProvider
import org.robolectric.Robolectric
import org.robolectric.Shadows
import org.robolectric.shadows.ShadowEnvironment
import java.io.File

/**
 * Test stand-in for the platform's MediaStore provider (authority "media"): one table of files,
 * filtered by media type for the images / video / audio uris, bucket columns taken from the path.
 */
class FakeMediaStore : ContentProvider() {
    private lateinit var db: SQLiteDatabase

    override fun onCreate(): Boolean {
        db = SQLiteDatabase.create(null)
        db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, _data TEXT, _display_name TEXT, title TEXT," +
            " date_modified INTEGER, date_added INTEGER, datetaken INTEGER, _size INTEGER, bucket_id TEXT, bucket_display_name TEXT," +
            " mime_type TEXT, resolution TEXT, media_type INTEGER, album_id INTEGER, album TEXT, artist TEXT, duration INTEGER)")
        return true
    }

    private fun mediaType(uri: Uri) = when (uri.pathSegments.getOrNull(1)) {
        "images" -> 1; "audio" -> 2; "video" -> 3; else -> 0
    }

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor {
        val qb = SQLiteQueryBuilder()
        qb.tables = "files"
        if (mediaType(uri) != 0) qb.appendWhere("media_type=" + mediaType(uri))
        val cursor = qb.query(db, projection, selection, args, null, null, sort)
        cursor.setNotificationUri(context!!.contentResolver, uri)
        return cursor
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri {
        val v = ContentValues(values)
        val file = File(v.getAsString("_data"))
        if (!v.containsKey("_display_name")) v.put("_display_name", file.name)
        if (!v.containsKey("title")) v.put("title", file.nameWithoutExtension)
        v.put("bucket_id", file.parent!!.lowercase().hashCode().toString())
        v.put("bucket_display_name", file.parentFile!!.name)
        if (mediaType(uri) != 0 || !v.containsKey("media_type")) v.put("media_type", mediaType(uri))
        val id = db.insert("files", null, v)
        context!!.contentResolver.notifyChange(uri, null)
        context!!.contentResolver.notifyChange(MediaStore.Files.getContentUri("external"), null)
        return Uri.withAppendedPath(uri, id.toString())
    }

    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = db.delete("files", selection, args)
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    override fun getType(uri: Uri): String? = null

    companion object {
        /**
         * Storage access granted and this provider registered. FileProvider's cached roots are
         * dropped, since each test gets its own external storage directory.
         */
        fun setUp(app: Application) {
            ShadowEnvironment.addExternalDir("emulated")
            Shadows.shadowOf(app).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
            Robolectric.setupContentProvider(FakeMediaStore::class.java, "media")
            dropFileProviderRoots()
        }

        /** FileProvider caches its roots per authority; a test with its own storage folder drops them. */
        @JvmStatic
        fun dropFileProviderRoots() =
            (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()

        /** Writes [size] bytes at [path] under external storage and records it as a media row. */
        fun add(resolver: ContentResolver, uri: Uri, file: File, size: Int, seconds: Long, mime: String): Uri {
            file.parentFile!!.mkdirs()
            file.writeBytes(ByteArray(size))
            return resolver.insert(uri, ContentValues().apply {
                put("_data", file.path); put("_size", size); put("date_modified", seconds); put("mime_type", mime)
                put("duration", 1000); put("album_id", 7)
            })!!
        }
    }
}

/** Runs the main looper until [cond] holds or about two seconds of work have passed. */
fun waitFor(cond: () -> Boolean) {
    for (i in 0 until 400) {
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        if (cond()) return
        Thread.sleep(5)
    }
}
