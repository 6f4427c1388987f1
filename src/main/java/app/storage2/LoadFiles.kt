/*
 * Lists the directory on the IO dispatcher, then assigns the result to the view model's files on
 * the caller's context.
 */
package app.storage2

import com.nortaro.xfoldx.internalStorage.StorageViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.util.Objects

suspend fun loadFiles(storageViewModel: StorageViewModel, currentDirectory: File) {
    val liveData = storageViewModel.files
    val repository = storageViewModel.storageRepository
    // Throws NullPointerException when the view model has no repository, before any listing
    // happens.
    Objects.requireNonNull(repository)
    liveData.value = withContext(Dispatchers.IO) { fetchFiles(currentDirectory) }
}
