package com.nortaro.xfoldx.bean

import android.graphics.drawable.Drawable

/**
 * Holds one APK file entry. icon may be null; only name, path and size can change.
 */
data class ApkInfo(
    var name: String,
    var path: String,
    val type: String,
    val icon: Drawable?,
    var size: Long,
    val time: Long
)
