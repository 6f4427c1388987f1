package com.nortaro.xfoldx.search

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import java.io.File
import repository.SearchFileRepository

class SearchFilesViewModel(val searchFileRepository: SearchFileRepository) : ViewModel() {
    /**
     * Starts with no value until a list is set; observers then get each list that is set.
     */
    var fileResults: MutableLiveData<List<File>> = MutableLiveData<List<File>>()
}
