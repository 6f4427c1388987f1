package app.applist

import com.nortaro.xfoldx.bean.FileBean

/**
 * The arguments are swapped, so the newest dateModified sorts first.
 */
class FileDateDescComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        return compareValues((b as FileBean).dateModified, (a as FileBean).dateModified)
    }
}
