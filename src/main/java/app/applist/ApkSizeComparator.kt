/*
 * Orders ApkInfo items by size, smallest first; each element must be ApkInfo.
 */
package app.applist

import com.nortaro.xfoldx.bean.ApkInfo

class ApkSizeComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        return compareValues((a as ApkInfo).size, (b as ApkInfo).size)
    }
}
