/*
 * Room entity for one bookmarked file or directory, stored as one row per bookmark in the BookMark
 * table. Every column has a default, so an instance can be built empty and then filled field by
 * field.
 */
package com.nortaro.xfoldx.bean

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import converters.Converters

/**
 * Each column name matches its property name. The id defaults to 0 and is autoGenerate, so Room
 * assigns a new key when the row is inserted. Converters is registered for this entity's fields.
 */
@Entity(tableName = "BookMark")
@TypeConverters(Converters::class)
data class BookMarkBean(
    @ColumnInfo(name = "book_id")var book_id: String = "",
    // ifDelete 是否删除
    @ColumnInfo(name = "ifDelete")var ifDelete: Boolean = false,
    // isDirectory 是否是目录
    @ColumnInfo(name = "isDirectory")var isDirectory: Boolean = false,
    // isFile 是否是文件
    @ColumnInfo(name = "isFile")var isFile: Boolean = false,
    // path 文件路径
    @ColumnInfo(name = "path")var path: String = "",
    // absolutePath 文件绝对路径
    @ColumnInfo(name = "absolutePath")var absolutePath: String = "",
    // size 文件大小
    @ColumnInfo(name = "size")var size: Long = 0,
    // markTime 收藏时间
    @ColumnInfo(name = "markTime")var markTime: String = "",
    // contentUri 文件Uri
    @ColumnInfo(name = "contentUri")var contentUri: String = "",
    // name 文件名
    @ColumnInfo(name = "name")var name: String = "",
    // type 类型
    @ColumnInfo(name = "type")var type: Int = 0,
    // mimeType 文件类型
    @ColumnInfo(name = "mimeType")var mimeType: String = "",
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0,
)
