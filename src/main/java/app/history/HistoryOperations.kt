package app.history

import androidx.lifecycle.LiveData
import com.nortaro.xfoldx.AppContext
import com.nortaro.xfoldx.bean.SearchHistoryBean
import com.nortaro.xfoldx.db.AppDatabase

/**
 * Search keywords kept in the app database. Call these off the main thread.
 */
object HistoryOperations {
    private fun dao() = AppDatabase.getInstance(AppContext.instance!!).searchHistoryDao()

    /** The ten newest keywords, newest first, refreshed on every change. */
    fun loadHistory(): LiveData<List<SearchHistoryBean>> = dao().observeRecent()

    /** Stores the keyword once: an earlier copy is removed, so a repeated keyword moves up. */
    fun saveKeywordIfNotExists(keyword: String) {
        dao().deleteByKeyword(keyword)
        dao().insert(SearchHistoryBean(keyword))
    }

    fun deleteAllKeywords() {
        dao().clearAll()
    }
}
