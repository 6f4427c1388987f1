/*
 * Plain data record for one installed app; after construction only size can change.
 */
package com.nortaro.xfoldx.bean

import android.graphics.drawable.Drawable

data class AppInfo(
    val packageName: String,
    val appName: String,
    val icon: Drawable,
    var size: Long,
    val time: Long,
    val sourceDir: String,
    val versionName:String
)
