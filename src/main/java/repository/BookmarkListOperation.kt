package repository

import androidx.lifecycle.LiveData
import com.nortaro.xfoldx.AppContext
import com.nortaro.xfoldx.bean.BookMarkBean
import com.nortaro.xfoldx.db.AppDatabase
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine block giving the bookmarks of the app database, observed: newest mark first.
 */
class BookmarkListOperation : suspend (CoroutineScope) -> LiveData<List<BookMarkBean>> {
    override suspend fun invoke(scope: CoroutineScope): LiveData<List<BookMarkBean>> =
        AppDatabase.getInstance(AppContext.instance!!).bookMarkDao().observeAll()
}
