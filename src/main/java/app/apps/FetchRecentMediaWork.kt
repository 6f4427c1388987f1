package app.apps

import android.content.Context
import android.provider.MediaStore
import com.nortaro.xfoldx.bean.Download

/**
 * Images, videos and audio modified in the last three days, newest first.
 */
class FetchRecentMediaWork(private val context: Context) {
    fun fetch(): List<Download> {
        val cutoffSeconds = (System.currentTimeMillis() - RECENT_PERIOD_MS) / 1000
        return RecentMediaRepository(context).queryMedia(
            MediaStore.Files.FileColumns.DATE_MODIFIED + ">?", arrayOf(cutoffSeconds.toString()), Int.MAX_VALUE
        )
    }

    companion object {
        const val RECENT_PERIOD_MS = 3L * 24 * 60 * 60 * 1000
    }
}
