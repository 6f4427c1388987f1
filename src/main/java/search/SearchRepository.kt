package search

import android.os.Environment
import java.io.File

/**
 * Finds files and folders anywhere under external storage whose names contain a keyword,
 * ignoring case.
 */
class SearchRepository {
    fun searchFiles(keyword: String): List<File> {
        val found = ArrayList<File>()
        fun walk(dir: File) {
            dir.listFiles()?.forEach {
                if (it.name.contains(keyword, ignoreCase = true)) found.add(it)
                if (it.isDirectory) walk(it)
            }
        }
        walk(Environment.getExternalStorageDirectory())
        return found
    }
}
