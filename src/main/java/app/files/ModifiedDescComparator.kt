/*
 * Orders files newest first by swapping the operands: 2000 ms before 1000 ms.
 */
package app.files

import java.io.File

class ModifiedDescComparator : Comparator<File> {
    override fun compare(p0: File, p1: File): Int {
        return compareValues(p1.lastModified(), p0.lastModified())
    }
}
