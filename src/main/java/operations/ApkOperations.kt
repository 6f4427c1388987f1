package operations

import java.io.File

object ApkOperations {
    /**
     * True when the list holds at least one plain file.
     */
    fun HasFilesCheck(files: List<File>): Boolean = files.any { it.isFile }
}
