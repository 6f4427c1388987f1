/*
 * Pairs an app icon and name with a selection flag that starts true.
 */
package com.nortaro.xfoldx.bean

import android.graphics.drawable.Drawable

data class BatteryApp(
    val icon: Drawable,
    val name: String,
    var isSelected: Boolean = true // 默认选中所有应用
)
