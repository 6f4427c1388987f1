/*
 * Sorts by size ascending; compareValues puts smaller sizes first, with null sizes before all
 * others.
 */
package app.applist

import com.nortaro.xfoldx.bean.Download

class SizeComparator : Comparator<Download> {
    override fun compare(download: Download, t1: Download): Int {
        return compareValues(
            download.size,
            t1.size
        )
    }
}
