/*
 * Rescans storage through the repository and publishes the found files as documents.
 */
package app.files

import com.nortaro.xfoldx.document.DocumentViewModel

suspend fun DocumentViewModel.fetchRecentFiles() {
    documents.value = repository.fetchRecentFiles()
}
