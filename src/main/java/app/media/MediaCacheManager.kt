package app.media

import android.content.Context

/**
 * The one media cache of the app, made once from the application context and shared by the
 * screens that list media.
 */
class MediaCacheManager private constructor(val context: Context) {
    companion object {
        @Volatile
        private var instance: MediaCacheManager? = null

        fun initialize(context: Context) {
            getInstance(context)
        }

        fun getInstance(context: Context): MediaCacheManager =
            instance ?: synchronized(this) {
                instance ?: MediaCacheManager(context.applicationContext ?: context).also { instance = it }
            }
    }
}
