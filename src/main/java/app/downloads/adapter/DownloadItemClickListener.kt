package app.downloads.adapter

import adapter.AppsAdapter
import android.view.View
import com.nortaro.xfoldx.bean.AppInfo
import com.nortaro.xfoldx.bean.Download

/**
 * The more button of a grid cell: for a download it opens the item menu through the adapter's
 * onItemClickListener, for an installed app the app popup.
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

    override fun onClick(view: View) {
        when (adapter) {
            is DownloadListAdapter -> adapter.onItemClickListener?.invoke(item as Download, view)
            is AppsAdapter -> adapter.showAppPopup(view, item as AppInfo)
        }
    }
}
