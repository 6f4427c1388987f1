package app.applist

import com.nortaro.xfoldx.bean.FileBean

/**
 * Smallest size first. Each element must be a FileBean or the cast throws.
 */
class FileSizeComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        return compareValues((a as FileBean).size, (b as FileBean).size)
    }
}
