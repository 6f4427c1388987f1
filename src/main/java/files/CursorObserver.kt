package files

import android.database.ContentObserver
import android.database.Cursor
import android.os.Handler
import android.os.Looper

/**
 * Watches the data behind a query's cursor: every change notified for it calls the listener on
 * the main thread. The owner unregisters [observer] from [cursor] when it is done.
 */
class CursorObserver(var cursor: Cursor?, val listener: OnChangeListener) {
    val observer: ContentObserver = object : ContentObserver(Handler(Looper.getMainLooper())) {
        override fun onChange(selfChange: Boolean) {
            listener.onChange()
        }
    }
    var registered = false

    init {
        cursor?.registerContentObserver(observer)
        registered = cursor != null
    }

    fun interface OnChangeListener {
        fun onChange()
    }
}
