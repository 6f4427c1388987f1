/*
 * Pairs an integer type code with a size; equality compares both.
 */
package com.nortaro.xfoldx.bean

data class SizeInfo(var type: Int, var size: Long)
