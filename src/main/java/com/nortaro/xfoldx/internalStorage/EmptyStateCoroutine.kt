/*
 * Picks the empty-list message: checks selectedFiles on the IO dispatcher, then sets emptyText to
 * the no-folders message when files exist, otherwise the unsupported-formats message.
 */
package com.nortaro.xfoldx.internalStorage

import com.nortaro.xfoldx.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import operations.ApkOperations

suspend fun StorageActivity.updateEmptyState() {
    val hasFiles =
        withContext(Dispatchers.IO) {
            ApkOperations.HasFilesCheck(
                selectedFiles
            )
        }

    if (hasFiles) {
        binding.emptyText.text = getString(R.string.no_folders_on_this_level)
    } else {
        binding.emptyText.text = getString(R.string.no_supported_file_formats_fould)
    }
}
