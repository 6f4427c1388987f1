package largefiles

import android.os.Environment
import java.io.File

/** Finds large files (type 1) or archives (type 2) anywhere on the shared storage. */
class LargeFilesRepository {

    companion object {
        /** From this size on a file counts as large. */
        const val LARGE_FILE_BYTES = 10L * 1024 * 1024
        val ARCHIVE_EXTENSIONS = setOf("zip", "rar", "7z", "tar", "gz", "tgz", "bz2", "xz")
    }

    /** Large files biggest first, or archives newest first. */
    fun loadFiles(type: Int, root: File = Environment.getExternalStorageDirectory()): List<File> {
        val files = root.walkTopDown().filter { it.isFile }
        return if (type == 1) {
            files.filter { it.length() >= LARGE_FILE_BYTES }.sortedByDescending { it.length() }.toList()
        } else {
            files.filter { it.extension.lowercase() in ARCHIVE_EXTENSIONS }.sortedByDescending { it.lastModified() }.toList()
        }
    }
}
