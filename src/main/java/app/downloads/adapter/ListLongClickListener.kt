package app.downloads.adapter

import android.view.View
import com.nortaro.xfoldx.bean.Download

/**
 * A long press on a list row hands the row's download and the pressed view to the adapter's
 * onItemClickListener, which opens the item menu. kind 0 is the only kind the adapter builds.
 */
class ListLongClickListener(
    private val adapter: DownloadListAdapter,
    private val download: Download,
    holder: DownloadListAdapter.ListViewHolder,
    kind: Int
) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        adapter.onItemClickListener?.invoke(download, view)
        return true
    }
}
