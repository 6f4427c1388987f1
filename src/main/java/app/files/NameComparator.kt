/*
 * Orders files by name, case-sensitively, so "B" comes before "a".
 */
package app.files

import java.io.File

class NameComparator : Comparator<File> {
    override fun compare(p0: File, p1: File): Int {
        return compareValues(p0.name, p1.name)
    }
}
