/*
 * Orders ApkInfo items newest first: arguments are swapped, so time 200 precedes 100.
 */
package app.applist

import com.nortaro.xfoldx.bean.ApkInfo

class ApkTimeDescComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        return compareValues((b as ApkInfo).time, (a as ApkInfo).time)
    }
}
