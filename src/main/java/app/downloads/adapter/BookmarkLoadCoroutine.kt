package app.downloads.adapter

import com.nortaro.xfoldx.bean.BookMarkBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import repository.ApkPathOperation

class BookmarkLoadCoroutine(val bean: BookMarkBean) {
    suspend fun load() {
        // bean.path must be non-null, or this throws before the operation starts. The operation
        // runs on Dispatchers.Default.
        withContext(Dispatchers.Default, ApkPathOperation(bean.path!!))
    }
}
