/*
 * Carries one media or download entry and flattens it into a Parcel and back. Both sides go
 * through a single ordered list of the fifteen constructor fields, so adding or reordering a field
 * means changing writeToParcel and createFromParcel together.
 */
package com.nortaro.xfoldx.bean

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import java.util.Date

/**
 * Parcelable so lists of downloads travel in Intents; the CREATOR reads the fields in the order
 * writeToParcel writes them.
 */
data class Download(
    var name: String? = null,
    var size: Long? = null,
    var path: String? = null,
    var relativePath: String? = null,
    var updateTime: Date? = null,
    var contentUri: Uri? = null,
    var type: Int? = 0,
    var mimeType: String? = null,
    var albumID: Long? = 0,
    var _id: String = "",
    var album: String = "",
    var artist: String = "",
    var duration: Long = 0,
    var angle: Float? = 0f,
    var dateModified: Long? = null
) : Parcelable {
    /**
     * writeValue tags each value with its type, so nulls, boxed Long and Float, the Serializable
     * Date and the Parcelable Uri all come back as the same kinds.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        listOf(name, size, path, relativePath, updateTime, contentUri, type, mimeType, albumID, _id,
            album, artist, duration, angle, dateModified).forEach { parcel.writeValue(it) }
    }

    /**
     * Zero means no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Download> {
        override fun createFromParcel(parcel: Parcel): Download {
            // This class loader is needed so readValue can rebuild the Parcelable contentUri.
            val loader = Download::class.java.classLoader
            @Suppress("UNCHECKED_CAST")
            fun <T> next(): T = parcel.readValue(loader) as T
            return Download(next(), next(), next(), next(), next(), next(), next(), next(), next(),
                next(), next(), next(), next(), next(), next())
        }

        override fun newArray(size: Int): Array<Download?> = arrayOfNulls(size)
    }
}
