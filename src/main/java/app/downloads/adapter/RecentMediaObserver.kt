/*
 * On each cursor change, fetches recent media again for the home adapter and, while the shared
 * list is null or empty, top media for that list too; every call adds new observers owned by the
 * adapter's context.
 */
package app.downloads.adapter

import androidx.lifecycle.LifecycleOwner
import com.nortaro.xfoldx.categories.vm.RecentMediaViewModel
import files.CursorObserver

class RecentMediaObserver(
    val model: RecentMediaViewModel,
    val adapter: HomeAdapter,
    val downloads: HomeAdapter.ListRef
) : CursorObserver.OnChangeListener {
    override fun onChange() {
        val livedata = model.fetchRecentMedia(adapter.context)
        livedata.observe(adapter.context as LifecycleOwner, VisibilityObserver(this.adapter, 0))

        if (downloads.list == null || downloads.list!!.isEmpty()) {
            model.fetchTopMedia(adapter.context)
                .observe(adapter.context as LifecycleOwner, DownloadListObserver(downloads, adapter))
        }
    }
}
