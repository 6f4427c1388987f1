/*
 * Mutable record for one entry with bucket id, display name, a count, content URI, path, relative
 * path, date, album id and size, all set by the single constructor.
 */
package com.nortaro.xfoldx.bean

import android.net.Uri
import java.util.Date

class FileBean {
    var buckedId: String? = null
    var displayName: String? = null
    var path: String? = null
    var dateModified: Date? = null
    /**
     * albumId and number have no initializer, so the constructor has to assign them.
     */
    var albumId: String?
    var number: Int
    var contentUri: Uri? = null
    /**
     * The constructor never sets files, so it stays null until a caller assigns it.
     */
    var files: List<Any>? = null
    var size: Long = 0
    var relativePaths: String? = null

    constructor(
        buckedId: String?,
        displayName: String?,
        number: Int,
        contentUri: Uri,
        path: String?,
        relativePaths: String?,
        dateModified: Date?,
        albumId: String,
        size: Long
    ) {
        this.buckedId = buckedId
        this.displayName = displayName
        this.number = number
        this.contentUri = contentUri
        this.path = path
        this.relativePaths = relativePaths
        this.dateModified = dateModified
        this.albumId = albumId
        this.size = size
    }

    /**
     * Leaves out dateModified, size, relativePaths and files, and puts no separator between
     * fields, e.g. buckedId='7'displayName='a'.
     */
    override fun toString(): String {
        return "FileBean{" +
            "buckedId='" + buckedId + '\'' +
            "displayName='" + displayName + '\'' +
            "number='" + number + '\'' +
            "contentUri='" + contentUri + '\'' +
            "path='" + path + '\'' +
            "albumId='" + albumId + '\'' +
            '}'
    }
}
