/*
 * Loads image folder entries on the IO dispatcher and publishes them through a LiveData; the work
 * runs in viewModelScope, so it stops when the ViewModel is cleared.
 */
package com.nortaro.xfoldx.categories.vm

import android.content.Context
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.apps.ImageFoldersFetch
import app.apps.ImageRepository
import com.nortaro.xfoldx.bean.Download
import com.nortaro.xfoldx.bean.FileBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ImagesViewModel(val repository: ImageRepository) : ViewModel(), LifecycleObserver {
    var files = MutableLiveData<List<FileBean>>()
    var downloads = MutableLiveData<List<Download>>()

    fun fetchFileDataByPath(context: Context): LiveData<List<FileBean>> {
        viewModelScope.launch {
            // The assignment runs back on the scope's main dispatcher, which setValue needs; each
            // call starts its own job, so whichever finishes last sets files.
            files.value = withContext(Dispatchers.IO)
            {
                ImageFoldersFetch(context,repository).fetch()

            }
        }

        return files

    }


}
