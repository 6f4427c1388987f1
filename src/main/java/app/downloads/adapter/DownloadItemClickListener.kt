package app.downloads.adapter

import adapter.AppsAdapter
import android.view.View
import com.nortaro.xfoldx.bean.AppInfo
import com.nortaro.xfoldx.bean.Download
import com.nortaro.xfoldx.bean.Item
import com.nortaro.xfoldx.videoplayer.VideoPlayerActivity
import junk.view.JunkListAdapter

/**
 * The more button of a grid cell: for a download it opens the item menu through the adapter's
 * onItemClickListener, for an installed app the app popup; a junk row's tick flips that item's
 * selection (kind 2); a playlist row switches the player to that video (kind 3).
 */
class DownloadItemClickListener : View.OnClickListener {
    private val adapter: Any
    private val item: Any

    constructor(
        adapter: DownloadListAdapter,
        download: Download,
        holder: DownloadListAdapter.GridViewHolder,
        kind: Int
    ) {
        this.adapter = adapter
        this.item = download
    }

    constructor(adapter: AppsAdapter, holder: AppsAdapter.GridItemHolder, appInfo: AppInfo) {
        this.adapter = adapter
        this.item = appInfo
    }

    private var activity: VideoPlayerActivity? = null

    constructor(item: Item, holder: JunkListAdapter.JunkViewHolder, adapter: JunkListAdapter, kind: Int) {
        this.adapter = adapter
        this.item = item
    }

    constructor(
        adapter: app.downloads.DownloadListAdapter,
        holder: app.downloads.DownloadListAdapter.DownloadViewHolder,
        activity: VideoPlayerActivity,
        kind: Int
    ) {
        this.adapter = adapter
        this.item = holder
        this.activity = activity
    }

    override fun onClick(view: View) {
        when (adapter) {
            is JunkListAdapter -> (item as Item).let { adapter.checkboxListener.onItemCheckChanged(it, !it.isSelected) }
            is app.downloads.DownloadListAdapter -> app.downloads.DownloadPlayClickListener(
                adapter, item as app.downloads.DownloadListAdapter.DownloadViewHolder, activity!!
            ).onClick(view)
            is DownloadListAdapter -> adapter.onItemClickListener?.invoke(item as Download, view)
            is AppsAdapter -> adapter.showAppPopup(view, item as AppInfo)
        }
    }
}
