/*
 * Orders items by displayName after casting each one to FileBean, so any other element type throws
 * ClassCastException.
 */
package app.applist

import com.nortaro.xfoldx.bean.FileBean

class DisplayNameComparator<T> : java.util.Comparator<T> {
    override fun compare(file1: T, file2: T): Int {
        return compareValues((file1 as FileBean).displayName, (file2 as FileBean).displayName)
    }

}
