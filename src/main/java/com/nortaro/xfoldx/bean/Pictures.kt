/*
 * Carries one image's metadata between Android components as a Parcelable, with every field
 * starting as null. Numeric fields go through writeValue and readValue so a null survives the
 * round trip. Strings use writeString, and the Uri is nested as its own Parcelable. The parcel
 * constructor must read fields in exactly the order writeToParcel writes them.
 */
package com.nortaro.xfoldx.bean

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

class Pictures() : Parcelable {
    var id: Long? = null
    var displayName: String? = null
    /**
     * dateModified is a raw Long here, not a Date as in Music.
     */
    var dateModified: Long? = null
    var contentUri: Uri? = null
    var path: String? = null
    var type: String? = null
    var size: Long? = null
    var angle: Float? = null
    var relativePath: String?=null

    constructor(parcel: Parcel) : this() {
        id = parcel.readValue(Long::class.java.classLoader) as? Long
        displayName = parcel.readString()
        dateModified = parcel.readValue(Long::class.java.classLoader) as? Long
        contentUri = parcel.readParcelable(Uri::class.java.classLoader)
        path = parcel.readString()
        type = parcel.readString()
        size = parcel.readValue(Long::class.java.classLoader) as? Long
        // as? returns null instead of throwing if the slot holds something other than a Float.
        angle = parcel.readValue(Float::class.java.classLoader) as? Float
        relativePath = parcel.readString()
    }

    /**
     * This write order defines the parcel layout, and it must match the constructor field for
     * field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(id)
        parcel.writeString(displayName)
        parcel.writeValue(dateModified)
        parcel.writeParcelable(contentUri, flags)
        parcel.writeString(path)
        parcel.writeString(type)
        parcel.writeValue(size)
        parcel.writeValue(angle)
        parcel.writeString(relativePath)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Pictures> {
        override fun createFromParcel(parcel: Parcel): Pictures {
            return Pictures(parcel)
        }

        override fun newArray(size: Int): Array<Pictures?> {
            return arrayOfNulls(size)
        }
    }
}
