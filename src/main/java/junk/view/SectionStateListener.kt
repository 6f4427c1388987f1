/*
 * Callback for a section being expanded or collapsed.
 */
package junk.view

import com.nortaro.xfoldx.bean.Section

interface SectionStateListener {

    fun onStateChanged(section: Section, isExpanded: Boolean)

}
