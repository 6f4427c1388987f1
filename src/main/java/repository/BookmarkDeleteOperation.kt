package repository

import com.nortaro.xfoldx.AppContext
import com.nortaro.xfoldx.db.AppDatabase
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine block removing the bookmarks of one path from the app database.
 */
class BookmarkDeleteOperation(val path: String) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        AppDatabase.getInstance(AppContext.instance!!).bookMarkDao().deleteByPath(path)
    }
}
