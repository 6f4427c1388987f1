/*
 * Orders files by byte length, smallest first; a missing file reports 0.
 */
package app.files

import java.io.File

class SizeComparator : Comparator<File> {
    override fun compare(p0: File, p1: File): Int {
        return compareValues(p0.length(), p1.length())
    }
}
