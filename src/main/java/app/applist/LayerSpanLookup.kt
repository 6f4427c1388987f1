package app.applist

import androidx.recyclerview.widget.GridLayoutManager

/**
 * Sets each item's grid width from the current view mode.
 */
class LayerSpanLookup(private val fragment: FolderFragment) : GridLayoutManager.SpanSizeLookup() {

    override fun getSpanSize(position: Int): Int {
        // With 3 columns, grid mode 0 gives 3 / 3 = 1 span (three per row). List rows take all 3
        // spans (one per row).
        return if (fragment.adapter.viewMode == 0) fragment.spanCount / 3 else fragment.spanCount
    }
}
