package app.apps

import android.content.Context

/**
 * 视频仓库。
 */
class VideoRepository(val context: Context)
