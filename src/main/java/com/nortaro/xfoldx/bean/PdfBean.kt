/*
 * Stores a PDF entry as a row in the Room table PDF and passes it between components as a
 * Parcelable. writeToParcel and the parcel constructor must keep the same order: id, name, page,
 * path.
 */
package com.nortaro.xfoldx.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "PDF")
class PdfBean() : Parcelable {
    /**
     * Room treats an id of 0 as unset and generates a key on insert, so new rows should keep the
     * default.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0
    var name: String? = null
    var page: Int = 0
    var path: String? = null

    constructor(parcel: Parcel) : this() {
        // id and page use writeInt and readInt, so they are never null.
        id = parcel.readInt()
        name = parcel.readString()
        page = parcel.readInt()
        path = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeInt(page)
        parcel.writeString(path)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PdfBean> {
        override fun createFromParcel(parcel: Parcel): PdfBean {
            return PdfBean(parcel)
        }

        override fun newArray(size: Int): Array<PdfBean?> {
            return arrayOfNulls(size)
        }
    }
}
