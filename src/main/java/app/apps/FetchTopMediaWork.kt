package app.apps

import android.content.Context
import com.nortaro.xfoldx.bean.Download

/**
 * The newest images, videos and audio whatever their age: the row's fallback when nothing is
 * recent.
 */
class FetchTopMediaWork(private val context: Context) {
    fun fetch(): List<Download> = RecentMediaRepository(context).queryMedia(null, null, TOP_COUNT)

    companion object {
        const val TOP_COUNT = 20
    }
}
