/*
 * Orders AppInfo items by size, smallest first; each element must be AppInfo.
 */
package app.applist

import com.nortaro.xfoldx.bean.AppInfo

class AppSizeComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        return compareValues((a as AppInfo).size, (b as AppInfo).size)
    }
}
