package com.nortaro.xfoldx.largefileorarchives

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import largefiles.LargeFilesRepository

/**
 * Holds the files the repository finds for the screen.
 */
class LargeOrAchivesFilesViewModel(largeFilesRepository: LargeFilesRepository) : ViewModel() {
    val repository = largeFilesRepository
    /**
     * Starts with no value, so observers see null until a list is posted.
     */
    var files = MutableLiveData<List<File>>()

    /** Searches off the main thread and posts the large files (type 1) or archives (type 2). */
    suspend fun loadFiles(fileType: Int) {
        files.postValue(withContext(Dispatchers.IO) { repository.loadFiles(fileType) })
    }
}
