/*
 * Holds one video's metadata and lets Android pass it between components as a Parcelable. The
 * Parcel constructor and writeToParcel must handle the same fields in the same order. CREATOR is
 * the hook Android uses to rebuild instances from a Parcel.
 */
package com.nortaro.xfoldx.bean

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import java.util.Date

class Videos() : Parcelable {
    var id: Long = 0L
    var path: String? = null
    var displayName: String? = null
    var resolution: String? = null
    var size: Long = 0L
    var dateModified: Date? = null
    var duration: Long = 0L
    var contentUri: Uri? = null
    var type: String? = null

    /**
     * Reads fields in exactly the order and types that writeToParcel writes them. Reordering or
     * skipping one here shifts every later read onto the wrong bytes.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readLong()
        path = parcel.readString()
        displayName = parcel.readString()
        resolution = parcel.readString()
        size = parcel.readLong()
        // The Date travels as a Serializable, and a null written by writeSerializable comes back
        // as null, hence the nullable cast.
        dateModified = parcel.readSerializable() as Date?
        duration = parcel.readLong()
        contentUri = parcel.readParcelable(Uri::class.java.classLoader)
        type = parcel.readString()
    }

    /**
     * Prints every field except contentUri and type.
     */
    override fun toString(): String {
        return StringBuilder().apply {
            append("Video [")
            append("id=").append(id).append(", ")
            append("path=").append(path).append(", ")
            append("displayName=").append(displayName).append(", ")
            append("resolution=").append(resolution).append(", ")
            append("size=").append(size).append(", ")
            append("dateModified=").append(dateModified).append(", ")
            append("duration=").append(duration)
            append(']')
        }.toString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(path)
        parcel.writeString(displayName)
        parcel.writeString(resolution)
        parcel.writeLong(size)
        parcel.writeSerializable(dateModified)
        parcel.writeLong(duration)
        parcel.writeParcelable(contentUri, flags)
        parcel.writeString(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR makes it the static CREATOR field that the Parcelable contract
     * looks up.
     */
    companion object CREATOR : Parcelable.Creator<Videos> {
        override fun createFromParcel(parcel: Parcel): Videos {
            return com.nortaro.xfoldx.bean.Videos(parcel)
        }

        /**
         * Returns an all-null array for the caller to fill.
         */
        override fun newArray(size: Int): Array<Videos?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Requires a non-null dateModified, contentUri and type, though the properties themselves stay
     * nullable.
     */
    constructor(
        id: Long, path: String?, displayName: String?, resolution: String?,
        size: Long, dateModified: Date, duration: Long, contentUri: Uri, type: String
    ) : this() {
        this.id = id
        this.path = path
        this.displayName = displayName
        this.resolution = resolution
        this.size = size
        this.dateModified = dateModified
        this.duration = duration
        this.contentUri = contentUri
        this.type = type
    }
}
