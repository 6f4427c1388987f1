/*
 * Loads recent and top media lists on the IO dispatcher and publishes each through its own
 * LiveData; the two fetches are independent, can run in either order, and are cancelled with
 * viewModelScope.
 */
package com.nortaro.xfoldx.categories.vm

import android.content.Context
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.apps.FetchRecentMediaWork
import app.apps.FetchTopMediaWork
import app.apps.RecentMediaRepository
import com.nortaro.xfoldx.bean.Download
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RecentMediaViewModel(val repository: RecentMediaRepository) : ViewModel(),

    LifecycleObserver {
    var recentMedia = MutableLiveData<List<Download>>()
    var topMedia = MutableLiveData<List<Download>>()


    fun fetchRecentMedia(context: Context): MutableLiveData<List<Download>>
    {
        viewModelScope.launch {
            // The !! makes a null fetch result throw inside the coroutine instead of setting null,
            // and the value is set back on the main dispatcher.
            recentMedia.value = withContext(Dispatchers.IO)
            {

                withContext(Dispatchers.IO)
                {
                    FetchRecentMediaWork(context).fetch()
                }

            }!!
        }
        return recentMedia
    }
    /**
     * Same pattern as fetchRecentMedia: topMedia is returned at once and filled later.
     */
    fun fetchTopMedia(context: Context): MutableLiveData<List<Download>>
    {
        viewModelScope.launch {
            topMedia.value = withContext(Dispatchers.IO)
            {

                withContext(Dispatchers.IO)
                {
                    FetchTopMediaWork(context).fetch()
                }

            }!!
        }
        return topMedia

    }

}
