/*
 * Holds one audio item's metadata and passes it between Android components as a Parcelable. The
 * parcel constructor reads fields in the same order that writeToParcel writes them. Nullable
 * numbers and the Date go through writeValue and readValue, so a null still round-trips. Strings
 * use writeString, and the Uri is nested as its own Parcelable. CREATOR is what the platform calls
 * to rebuild single instances and arrays.
 */
package com.nortaro.xfoldx.bean

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import java.util.Date

class Music() : Parcelable {
    /**
     * Numeric fields start at 0 only for the no-arg constructor; reading a parcel can leave them
     * null.
     */
    var id: Long? = 0
    var displayName: String? = null
    var path: String? = null
    var album: String? = null
    var artist: String? = null
    var size: Long? = 0
    var duration: Int? = 0
    var dateModified: Date? = null
    var contentUri: Uri? = null
    var albumID: Long? = 0
    var type: String? = null

    /**
     * Any change to this read order must be mirrored in writeToParcel, or every later field is
     * read from the wrong slot.
     */
    constructor(parcel: Parcel) : this() {
        // Values are written with writeValue, so they are read back with readValue
        id = parcel.readValue(Long::class.java.classLoader) as? Long
        displayName = parcel.readString()
        path = parcel.readString()
        album = parcel.readString()
        artist = parcel.readString()
        size = parcel.readValue(Long::class.java.classLoader) as? Long
        duration = parcel.readValue(Int::class.java.classLoader) as? Int
        // writeValue stores a Date as a Serializable, so readValue deserializes a new Date here.
        dateModified = parcel.readValue(Date::class.java.classLoader) as? Date
        contentUri = parcel.readParcelable(Uri::class.java.classLoader)
        albumID = parcel.readValue(Long::class.java.classLoader) as? Long
        type = parcel.readString()

    }

    /**
     * Every argument must be non-null except path, album and artist.
     */
    constructor(
        id: Long,
        displayName: String,
        path: String?,
        album: String?,
        artist: String?,
        size: Long,
        duration: Int,
        dateModified: Date,
        contentUri: Uri,
        albumID: Long,
        type: String
    ) : this() {
        this.id = id
        this.displayName = displayName
        this.path = path
        this.album = album
        this.artist = artist
        this.size = size
        this.duration = duration
        this.dateModified = dateModified
        this.contentUri = contentUri
        this.albumID = albumID
        this.type = type
    }

    /**
     * Only display fields are printed; id, dateModified, contentUri, albumID and type are left
     * out, and null fields print as null.
     */
    override fun toString(): String {
        return "Music{" +
                "displayName='" + displayName + '\'' +
                ", path='" + path + '\'' +
                ", album='" + album + '\'' +
                ", artist='" + artist + '\'' +
                ", size=" + size +
                ", duration=" + duration +
                '}'
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(id)
        parcel.writeString(displayName)
        parcel.writeString(path)
        parcel.writeString(album)
        parcel.writeString(artist)
        parcel.writeValue(size)
        parcel.writeValue(duration)
        parcel.writeValue(dateModified)
        // The Uri is written with the caller's flags and read back with readParcelable in the
        // constructor.
        parcel.writeParcelable(contentUri, flags)
        parcel.writeValue(albumID)
        parcel.writeString(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Music> {
        override fun createFromParcel(parcel: Parcel): Music {
            return Music(parcel)
        }

        override fun newArray(size: Int): Array<Music?> {
            return arrayOfNulls(size)
        }
    }
}
