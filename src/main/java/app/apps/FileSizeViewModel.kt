/*
 * Holds the storage helper and the LiveData list of size entries that FileSizeFetchJob publishes.
 */
package app.apps

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.nortaro.xfoldx.bean.SizeInfo
import storage.StorageHelper

class FileSizeViewModel(val repository: StorageHelper) : ViewModel() {
    var sizes: MutableLiveData<List<SizeInfo>> = MutableLiveData()
}
