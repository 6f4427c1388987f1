/*
 * Holds a named group's total size, its expanded state and an integer selection status.
 */
package com.nortaro.xfoldx.bean

class Section(
    var name: String?, var size: Long,
    var isExpand: Boolean,
    var selectStatus: Int
) {

}
