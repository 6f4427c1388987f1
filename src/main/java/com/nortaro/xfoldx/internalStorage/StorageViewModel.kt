package com.nortaro.xfoldx.internalStorage

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.storage2.StorageRepository
import java.io.File
import kotlinx.coroutines.launch

class StorageViewModel(val storageRepository: StorageRepository) : ViewModel() {
    /**
     * Starts with no value, so observers get nothing until a list is set.
     */
    var files: MutableLiveData<List<File>> = MutableLiveData()

    fun loadFiles(directory: File) {
        viewModelScope.launch { app.storage2.loadFiles(this@StorageViewModel, directory) }
    }
}
