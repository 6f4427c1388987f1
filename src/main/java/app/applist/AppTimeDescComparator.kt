/*
 * Orders AppInfo items newest first: arguments are swapped, so time 200 precedes 100.
 */
package app.applist

import com.nortaro.xfoldx.bean.AppInfo

class AppTimeDescComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        return compareValues((b as AppInfo).time, (a as AppInfo).time)
    }
}
