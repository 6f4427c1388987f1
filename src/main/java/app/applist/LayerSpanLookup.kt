/*
 * Gives each item the full row, spanCount, in view mode 0, and spanCount / 3 spans otherwise.
 */
package app.applist

import androidx.recyclerview.widget.GridLayoutManager

class LayerSpanLookup(private val fragment: FolderFragment) : GridLayoutManager.SpanSizeLookup() {

    override fun getSpanSize(position: Int): Int {
        return if (fragment.adapter.viewMode == 0) fragment.spanCount else fragment.spanCount / 3
    }
}
