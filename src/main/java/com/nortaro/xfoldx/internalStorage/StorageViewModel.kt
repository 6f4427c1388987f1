package com.nortaro.xfoldx.internalStorage

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.storage2.StorageRepository
import java.io.File

class StorageViewModel(val storageRepository: StorageRepository) : ViewModel() {
    /**
     * Starts with no value, so observers get nothing until a list is set.
     */
    var files: MutableLiveData<List<File>> = MutableLiveData()
}
