package com.nortaro.xfoldx.bean

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.util.Date

/**
 * Parcelize generates the CREATOR, which lint cannot see.
 */
@SuppressLint("ParcelCreator")
@Parcelize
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
) : Parcelable
