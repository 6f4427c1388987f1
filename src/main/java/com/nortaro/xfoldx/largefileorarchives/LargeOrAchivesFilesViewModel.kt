package com.nortaro.xfoldx.largefileorarchives

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import java.io.File
import repository.LargeFilesRepository

/**
 * The repository is only held here. Nothing in this class reads it.
 */
class LargeOrAchivesFilesViewModel(largeFilesRepository: LargeFilesRepository) : ViewModel() {
    val repository = largeFilesRepository
    /**
     * Starts with no value, so observers see null until a list is posted.
     */
    var files = MutableLiveData<List<File>>()
}
