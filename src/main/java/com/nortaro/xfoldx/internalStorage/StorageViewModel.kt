package com.nortaro.xfoldx.internalStorage

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.storage2.StorageRepository
import java.io.File
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class StorageViewModel(val storageRepository: StorageRepository) : ViewModel() {
    /**
     * Starts with no value, so observers get nothing until a list is set.
     */
    var files: MutableLiveData<List<File>> = MutableLiveData()

    private var loading: Job? = null

    /**
     * A newer request cancels the one before, so a slower earlier listing never replaces it.
     */
    fun loadFiles(directory: File) {
        loading?.cancel()
        loading = viewModelScope.launch { app.storage2.loadFiles(this@StorageViewModel, directory) }
    }
}
