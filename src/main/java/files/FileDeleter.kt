package files

import java.io.File

object FileDeleter {
    /**
     * Deletes a folder with everything in it (or a single file).
     */
    @JvmStatic
    fun deleteRecursively(file: File): Boolean = file.deleteRecursively()
}
