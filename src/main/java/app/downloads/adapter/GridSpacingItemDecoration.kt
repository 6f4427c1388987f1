/*
 * Adds even gaps between items in a grid of spanCount columns. For each child, it finds the column
 * from the adapter position and splits spacing across that column's left and right insets. This
 * gives every column the same total horizontal inset. With includeEdge, the outer edges and the
 * first row's top also get the full spacing.
 */
package app.downloads.adapter

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GridSpacingItemDecoration(
    val context: Context,
    var spanCount: Int,
    var spacing: Int,
) : RecyclerView.ItemDecoration() {

    var includeEdge: Boolean = true

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)

        val position: Int = parent.getChildAdapterPosition(view) // item position
        // Example with spanCount 3 and spacing 30: position 4 falls in column 1. With includeEdge,
        // left = 30 - 1*30/3 = 20 and right = 2*30/3 = 20. Each column's insets sum to 40.
        val column = position % spanCount // item column

        if (includeEdge) {
            // This uses integer division, so values truncate; for example, spacing 10 with
            // spanCount 3 gives 1*10/3 = 3.
            outRect.left =
                this.spacing - column * this.spacing / spanCount // spacing - column * ((1f / spanCount) * spacing)


            outRect.right =
                (column + 1) * this.spacing / spanCount // (column + 1) * ((1f / spanCount) * spacing)


            if (position < spanCount) { // top edge
                outRect.top = this.spacing
            }
            outRect.bottom = this.spacing
        } else {
            // Example with spacing 30 and spanCount 3: column 0 gets insets 0 and 20, column 1
            // gets 10 and 10, and column 2 gets 20 and 0. Adjacent columns are therefore 30 apart,
            // and the outer edges get no gap.
            outRect.left = column * this.spacing / spanCount // column * ((1f / spanCount) * spacing)
            outRect.right =
                this.spacing - (column + 1) * this.spacing / spanCount // spacing - (column + 1) * ((1f /    spanCount) * spacing)
            outRect.bottom = 0
        }
    }
}
