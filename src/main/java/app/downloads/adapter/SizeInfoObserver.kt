/*
 * Pushes each non-empty list of SizeInfo it observes into a CategoryAdapter, then redraws every
 * row. An empty list leaves the adapter's previous sizes in place.
 */
package app.downloads.adapter

import androidx.lifecycle.Observer
import com.nortaro.xfoldx.bean.SizeInfo

class SizeInfoObserver(private val adapter: CategoryAdapter) : Observer<List<SizeInfo>> {
    override fun onChanged(sizeInfoList: List<SizeInfo>) {
        if (sizeInfoList != null && sizeInfoList.isNotEmpty()) {
            val sizeInfos = sizeInfoList as MutableList<SizeInfo>
            adapter.sizes = sizeInfos
            adapter.notifyDataSetChanged()
        }
    }
}
