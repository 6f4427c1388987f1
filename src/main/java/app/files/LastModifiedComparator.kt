/*
 * Orders files by last-modified time, oldest first: 1000 ms before 2000 ms.
 */
package app.files

import java.io.File

class LastModifiedComparator : Comparator<File> {
    override fun compare(p0: File, p1: File): Int {
        return compareValues(p0.lastModified(), p1.lastModified())
    }
}
