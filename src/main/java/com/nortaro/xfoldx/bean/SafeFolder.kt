/*
 * Pairs an original path with a current path; equality compares both.
 */
package com.nortaro.xfoldx.bean

data class SafeFolder(
    //原路径
    val oriPath: String,
    //现路径
    val safePath: String
)
