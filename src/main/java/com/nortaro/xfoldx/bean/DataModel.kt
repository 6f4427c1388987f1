package com.nortaro.xfoldx.bean

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import java.io.Serializable

/**
 * The unique index on path makes a second insert with the same path break the constraint unless
 * the DAO's conflict strategy handles it.
 */
@Entity(tableName = "DocModel", indices = [Index(value = ["path"], unique = true)])
@Keep
data class DataModel(
    @field:ColumnInfo(name = "name") var name: String = "",
    @field:ColumnInfo(name = "size") var size: String = "",
    @field:ColumnInfo(name = "type") var type: String = "",
    @field:ColumnInfo(name = "path") var path: String = "",
    @field:ColumnInfo(name = "lastModifiedTime") var lastModifiedTime: String = "",
    @field:PrimaryKey(autoGenerate = true) var id: Int = 0
) : Serializable {
    /**
     * These are declared outside the constructor, so the data class's equals, hashCode, copy and
     * toString ignore isSelected, pos and itemType.
     */
    var isSelected: Boolean = false
    var pos: Int = 0
    var itemType: String = ""
}
