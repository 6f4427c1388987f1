/*
 * Callbacks fired when a whole section's or a single item's check state changes.
 */
package junk.view

import com.nortaro.xfoldx.bean.Item
import com.nortaro.xfoldx.bean.Section

interface CheckChangeListener {

    fun onSectionCheckChanged(section: Section, isChecked: Boolean)

    fun onItemCheckChanged(item: Item, isChecked: Boolean)
    
}
