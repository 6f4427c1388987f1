package app.downloads.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.nortaro.xfoldx.bean.Download

/**
 * Opens the adapter's item menu (onItemClickListener) for one download, anchored on the pressed
 * view: on a long press of a list row or grid cell, and on a click of the grid's more button.
 */
class ListLongClickListener(
    val adapter: DownloadListAdapter,
    val download: Download,
    val holder: RecyclerView.ViewHolder,
    val kind: Int
) : View.OnLongClickListener, View.OnClickListener {
    override fun onClick(view: View) {
        adapter.onItemClickListener?.invoke(download, view)
    }

    override fun onLongClick(view: View): Boolean {
        onClick(view)
        return true
    }
}
