/*
 * Sorts by name ascending; compareValues ranks a null name before any non-null one.
 */
package app.applist

import com.nortaro.xfoldx.bean.Download

class NameComparator : Comparator<Download> {
    override fun compare(download: Download, t1: Download): Int {
        return compareValues(
            download.name,
            t1.name
        )
    }
}
