/*
 * Sorts newest first: the arguments are swapped, so larger updateTime values come before smaller
 * ones.
 */
package app.applist

import com.nortaro.xfoldx.bean.Download

class UpdateTimeComparator : Comparator<Download> {
    override fun compare(download: Download, t1: Download): Int {
        return compareValues(
            t1.updateTime,
            download.updateTime
        )
    }
}
