package app.storage2

import java.io.File

/**
 * Returns an empty list when the directory cannot be listed.
 */
fun fetchFiles(currentDirectory: File): List<File> {
    return currentDirectory.listFiles()?.let { vf.g_2.Y(it) }?.filter { !ni.o_2.b0(it.name) } ?: emptyList()
}
