/*
 * Lists a directory's entries and drops names starting with a dot; a null listing gives an empty
 * list.
 */
package app.storage2

import java.io.File

fun fetchFiles(currentDirectory: File): List<File> {
    return currentDirectory.listFiles()?.toList()?.filter { !it.name.startsWith(".") } ?: emptyList()
}
