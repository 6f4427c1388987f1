/*
 * Collects every document-type file under external storage through a depth-first walk that skips
 * names starting with a dot. collectFiles recurses into directories and appends matching files to
 * recentFiles, a list shared by every level of the recursion. fetchRecentFiles clears that list,
 * runs the walk on the IO dispatcher and returns the same list object.
 */
package app.files

import android.os.Environment
import app.ui.isEpub
import app.ui.isPdf
import app.ui.isPresentation
import app.ui.isSpreadsheet
import app.ui.isWordDocument
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

class DocumentRepository {
    var recentFiles = ArrayList<File>()

    fun collectFiles(file: File) {
        val directoryContents: MutableList<File> = ArrayList()
        val subFiles = file.listFiles()
        // listFiles gives null for unreadable or non-directory paths, and those are skipped.
        if (subFiles != null) {
            subFiles.toMutableList()
                .filter { it: File -> !it.name.startsWith(".") }
                .forEach { subFile: File ->
                    if (subFile.isDirectory) {
                        collectFiles(subFile)
                    } else {
                        // Only these document kinds are kept, and other files are ignored.
                        if (subFile.isWordDocument() || subFile.isSpreadsheet() || subFile.isPdf() || subFile.isPresentation() || subFile.isEpub() || subFile.name.endsWith("txt"))
                            recentFiles.add(subFile)
                    }
                }
        }
    }

    suspend fun fetchRecentFiles(): ArrayList<File> {
        return withContext(Dispatchers.IO) {
            // Cleared first so that repeated fetches do not add duplicates.
            recentFiles.clear()
            val rootFile = Environment.getExternalStorageDirectory()
            collectFiles(rootFile)
            recentFiles
        }
    }
}
