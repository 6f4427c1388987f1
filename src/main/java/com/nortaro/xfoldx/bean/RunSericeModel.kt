package com.nortaro.xfoldx.bean

import android.graphics.drawable.Drawable

/** A running app found by the junk scan, with the private memory its processes hold, in bytes. */
data class RunSericeModel(
    var name: String?,
    var icon: Drawable?,
    var processName: String?,
    var packageName: String?,
    var memory: Long?
)
