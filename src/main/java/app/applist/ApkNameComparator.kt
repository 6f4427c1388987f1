/*
 * Orders ApkInfo items by name, ascending; non-ApkInfo items throw ClassCastException.
 */
package app.applist

import com.nortaro.xfoldx.bean.ApkInfo

class ApkNameComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        return compareValues((a as ApkInfo).name, (b as ApkInfo).name)
    }
}
