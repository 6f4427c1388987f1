package app.downloads.adapter

import android.view.View
import com.nortaro.xfoldx.bean.Download

/**
 * A long press on a grid cell opens the item menu at the cell's more button.
 */
class GridLongClickListener(
    private val adapter: DownloadListAdapter,
    private val download: Download,
    private val holder: DownloadListAdapter.GridViewHolder
) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        adapter.onItemClickListener?.invoke(download, holder.binding.moreButton)
        return true
    }
}
