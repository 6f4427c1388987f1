package junk.view

import android.view.View
import com.nortaro.xfoldx.bean.Section

/**
 * A section's check box: ticks or unticks the section (status 77 ticked, 79 not) and with it
 * every item in it.
 */
class SectionCheckClickListener(
    private val section: Section,
    private val holder: JunkListAdapter.JunkViewHolder,
    private val adapter: JunkListAdapter
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val checked = section.selectStatus != 77
        section.selectStatus = if (checked) 77 else 79
        adapter.checkboxListener.onSectionCheckChanged(section, checked)
    }
}
