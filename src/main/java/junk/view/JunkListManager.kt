/*
 * Keeps the section-to-items data, flattens it into the list the adapter shows, and handles expand
 * and check callbacks from the rows. sectionItems holds the data; rebuildDisplayList copies it
 * into displayList, which the adapter reads by reference. Check changes update the items, refresh
 * the adapter and report the selected total through sizeListener.
 */
package junk.view

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.nortaro.xfoldx.bean.Item
import com.nortaro.xfoldx.bean.Section

class JunkListManager(
    context: Context,
    var recyclerView: RecyclerView,
    var sizeListener: SelectedSizeListener
) : SectionStateListener, CheckChangeListener {

    // Section -> Item 集合
    val sectionItems = LinkedHashMap<Section, ArrayList<Item>>()

    // RecyclerView 实际展示的列表
    val displayList = ArrayList<Any>()

    // Adapter
    val adapter: JunkListAdapter

    /**
     * The manager passes itself as both check and section-state listener, and hands over
     * displayList itself, so later clear and add calls reach the adapter.
     */
    init {
        // 初始化 RecyclerView
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        recyclerView.layoutManager = layoutManager

        // 创建 Adapter
        adapter = JunkListAdapter(
            context,
            displayList,
            layoutManager,
            sizeListener,
            this,     // CheckChangeListener
            this     // SectionStateListener
        )

        recyclerView.adapter = adapter
    }

    /** Section 的展开状态发生变化（RecyclerView 不应处于 layout 中） */
    override fun onStateChanged(section: Section, expanded: Boolean) {
        // Calling notifyDataSetChanged while RecyclerView computes a layout throws, so a change
        // arriving then is dropped, isExpand included.
        if (!recyclerView.isComputingLayout) {
            section.isExpand = expanded
            rebuildDisplayList()
        }
    }

    /** Section 的选中状态变化，需要同步全部 Item */
    override fun onSectionCheckChanged(section: Section, checked: Boolean) {
        // Throws if section is not a key in sectionItems; section.selectStatus is not changed
        // here.
        val itemList = sectionItems[section]!!
        for (item in itemList) {
            item.isSelected = checked
        }
        adapter.notifyDataSetChanged()
        dispatchSelectedSize()
    }

    /** Item 选中状态变化，需要刷新 UI 并统计总大小 */
    override fun onItemCheckChanged(item: Item, checked: Boolean) {
        for ((_, itemList) in sectionItems) {
            for (i in itemList) {
                // Only the first item equal to the given one is changed; if none matches, nothing
                // is refreshed or reported.
                if (item == i) {
                    i.isSelected = checked
                    adapter.notifyDataSetChanged()
                    dispatchSelectedSize()
                    return
                }
            }
        }
    }

    /** 统计被选择的所有 Item 大小并通知 */
    fun dispatchSelectedSize() {
        var totalSize = 0L
        // Items in collapsed sections count too; selected sizes 100 and 50 with an unselected 250
        // give 150.
        for ((_, itemList) in sectionItems) {
            for (item in itemList) {
                if (item.isSelected) {
                    totalSize += item.size
                }
            }
        }
        sizeListener.updateTotalSize(totalSize)
    }

    /** 根据 sectionItems 和展开状态，重建 displayList */
    fun rebuildDisplayList() {
        displayList.clear()
        // Example: A expanded with a1, a2 and B collapsed give [A, a1, a2, B], in the map's
        // insertion order.
        for ((section, itemList) in sectionItems) {
            displayList.add(section)
            if (section.isExpand) {
                displayList.addAll(itemList)
            }
        }
        adapter.notifyDataSetChanged()
    }
}
