package app.downloads.adapter

import android.content.DialogInterface
import com.nortaro.xfoldx.bean.BookMarkBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import repository.BookmarkDeleteOperation

/**
 * Removes a bookmark from the database; as the delete dialog's positive button it starts that
 * removal, and the observed bookmark list then refreshes the row.
 */
class BookmarkDeleteCoroutine(val bean: BookMarkBean) : DialogInterface.OnClickListener {
    suspend fun delete() {
        // bean.path must be non-null, or this throws before the operation starts. The operation
        // runs on Dispatchers.Default.
        withContext(Dispatchers.Default, BookmarkDeleteOperation(bean.path!!))
    }

    override fun onClick(dialog: DialogInterface?, which: Int) {
        CoroutineScope(Dispatchers.Main).launch { delete() }
    }
}
