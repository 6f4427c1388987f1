package app.downloads

import android.view.View
import com.nortaro.xfoldx.videoplayer.VideoPlayerActivity

/** A playlist row's play button: the player switches to that video and the list marks it. */
class DownloadPlayClickListener(
    private val adapter: DownloadListAdapter,
    private val holder: DownloadListAdapter.DownloadViewHolder,
    private val activity: VideoPlayerActivity
) : View.OnClickListener {
    override fun onClick(v: View) {
        VideoPlayerActivity.position = holder.layoutPosition
        activity.playList(VideoPlayerActivity.files)
        activity.binding.playerView.startPlayLogic()
        adapter.notifyDataSetChanged()
    }
}
