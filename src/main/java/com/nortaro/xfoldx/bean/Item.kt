/*
 * List entry with a name, size and selection flag. The two constructors differ only in whether
 * path is set. Neither sets drawable, so it stays null until a caller assigns it.
 */
package com.nortaro.xfoldx.bean

import android.graphics.drawable.Drawable

class Item {
  var name: String?
  var size: Long
  var drawable: Drawable? = null
  var path: String? = null
  var isSelected: Boolean

  constructor(path: String, name: String, size: Long, isSelected: Boolean) {
    this.name = name
    this.size = size
    this.isSelected = isSelected
    this.path = path
  }

  constructor(name: String?, size: Long, isSelected: Boolean) {
    this.name = name
    this.size = size
    this.isSelected = isSelected
  }
}
