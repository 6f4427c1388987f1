package com.nortaro.xfoldx.search

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import search.SearchRepository

class SearchFilesViewModel(val searchFileRepository: SearchRepository) : ViewModel() {
    /**
     * Starts with no value until a list is set; observers then get each list that is set.
     */
    var fileResults: MutableLiveData<List<File>> = MutableLiveData<List<File>>()

    /**
     * Walks storage off the main thread, then publishes the matches from the caller's (main)
     * context.
     */
    suspend fun searchFiles(keyword: String) {
        fileResults.value = withContext(Dispatchers.IO) { searchFileRepository.searchFiles(keyword) }
    }
}
