/*
 * Orders files by last-modified time, oldest first: 1000 ms before 2000 ms.
 */
package app.files

import java.io.File

class RecencyComparator : Comparator<File> {
    override fun compare(a: File, b: File): Int {
        return compareValues(a.lastModified(), b.lastModified())
    }
}
