/*
 * Binds a flat list that mixes Section and Item objects into a RecyclerView, using each row's
 * layout resource id as its view type. getItemViewType picks the section or item layout by the
 * element's class. onCreateViewHolder inflates that id directly, and JunkViewHolder looks up only
 * that layout's views. onBindViewHolder fills the row from the element at the same position and
 * attaches click listeners built around that element and this adapter. The list is read by
 * reference, so its owner must notify the adapter after changing it.
 */
package junk.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.downloads.adapter.DownloadItemClickListener
import app.listeners.ItemClickListener3
import builder.ChannelUtils
import com.nortaro.xfoldx.AppContext
import com.nortaro.xfoldx.R
import com.nortaro.xfoldx.bean.Item
import com.nortaro.xfoldx.bean.Section

class JunkListAdapter(
    val context: Context,
    val items: ArrayList<Any>,
    manager: LinearLayoutManager,
    val itemClickListener: SelectedSizeListener,
    val checkboxListener: CheckChangeListener,
    val sectionStateListener: SectionStateListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Only the view group matching viewType is looked up, so the other group stays null and bind
     * code must read the group for the same type.
     */
    class JunkViewHolder(
        val view: View,
        val viewType: Int
    ) : RecyclerView.ViewHolder(view) {

        // ---------- Item 控件 ----------
        var itemIcon: ImageView? = null
        var itemName: TextView? = null
        var itemCheckbox: ImageView? = null
        var itemSize: TextView? = null

        // ---------- Section 控件 ----------
        var sectionLayout: RelativeLayout? = null
        var sectionName: TextView? = null
        var sectionSize: TextView? = null
        var sectionCheckbox: ImageView? = null
        var sectionBackground: ImageView? = null

        init {
            // Any view type other than the item layout id is treated as a section row.
            if (viewType == R.layout.item_junk_item) {
                // Item 布局
                itemIcon = view.findViewById<View>(R.id.item_icon) as ImageView
                itemName = view.findViewById<View>(R.id.item_name) as TextView
                itemCheckbox = view.findViewById<View>(R.id.item_checkbox) as ImageView
                itemSize = view.findViewById<View>(R.id.item_size) as TextView

            } else {
                // Section 布局
                sectionLayout = view.findViewById<View>(R.id.section_layout) as RelativeLayout
                sectionName = view.findViewById<View>(R.id.section_name) as TextView
                sectionSize = view.findViewById<View>(R.id.section_size) as TextView
                sectionCheckbox = view.findViewById<View>(R.id.section_checkbox) as ImageView
                sectionBackground = view.findViewById<View>(R.id.section_background) as ImageView
            }
        }
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val junkHolder = holder as JunkViewHolder
        // A view type matching neither layout id binds nothing.
        when (junkHolder.viewType) {
            R.layout.item_junk_item -> {
                // Every non-Section element gets the item type, so this cast fails if the list
                // holds anything other than Section or Item.
                var item = items.get(position) as Item
                junkHolder.itemName!!.text = item.name
                junkHolder.itemSize!!.text = ChannelUtils.formatSize(item.size)
                if (item.isSelected) {
                    junkHolder.itemCheckbox!!.setImageResource(R.drawable.junk_select)
                } else {
                    junkHolder.itemCheckbox!!.setImageResource(R.drawable.junk_no_select)
                }
                // The listener is rebuilt on each bind so a recycled holder acts on the element it
                // now shows, not the one it held before.
                junkHolder.itemCheckbox!!.setOnClickListener(DownloadItemClickListener(item, junkHolder, this, 2))
                // Items without their own drawable fall back to the ic_junk resource.
                if (item.drawable != null) {
                    junkHolder.itemIcon!!.setImageDrawable(item.drawable)
                } else {
                    var drawable = AppContext.instance!!.resources.getDrawable(R.drawable.ic_junk)
                    junkHolder.itemIcon!!.setImageDrawable(drawable)
                }
            }

            R.layout.item_junk_section -> {
                var section = items.get(position) as Section
                junkHolder.sectionName!!.text = section.name
                junkHolder.sectionSize!!.text = ChannelUtils.formatSize(section.size)
                // Only selectStatus 77 shows the selected image; 79 and every other value show the
                // unselected one.
                if (section.selectStatus == 77) {
                    junkHolder.sectionCheckbox!!.setImageResource(R.drawable.junk_select)
                } else if (section.selectStatus == 79) {
                    junkHolder.sectionCheckbox!!.setImageResource(R.drawable.junk_no_select)
                } else {
                    junkHolder.sectionCheckbox!!.setImageResource(R.drawable.junk_no_select)
                }
                // Expanded sections get list_bg_bottom as background, collapsed ones list_bg.
                if (section.isExpand) {
                    junkHolder.sectionBackground!!.setBackgroundResource(R.drawable.list_bg_bottom)
                } else {
                    junkHolder.sectionBackground!!.setBackgroundResource(R.drawable.list_bg)
                }
                // The row and its checkbox get separate listeners, each built with this adapter
                // and the current section.
                junkHolder.sectionLayout!!.setOnClickListener(ItemClickListener3(this, section, 2))
                junkHolder.sectionCheckbox!!.setOnClickListener(SectionCheckClickListener(section, junkHolder, this))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is itself a layout resource id, so it is inflated as is; attachToRoot is false
        // because RecyclerView adds the view itself.
        val view = LayoutInflater.from(context).inflate(viewType, parent, false)
        return JunkViewHolder(view, viewType)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // For example [Section, Item, Item] gives the section layout at position 0 and the item
        // layout at 1 and 2.
        return if (items.get(position) is Section) R.layout.item_junk_section else R.layout.item_junk_item
    }

}
