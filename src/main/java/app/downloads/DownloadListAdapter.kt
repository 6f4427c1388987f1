/*
 * Lists downloaded videos inside a VideoPlayerActivity with each one's name, thumbnail and
 * formatted duration, and highlights the entry the player is on now. onCreateViewHolder builds
 * DownloadItemBinding by hand from four child views. onBindViewHolder fills that binding and
 * attaches play and row click listeners, which are given this adapter, the holder and the
 * activity.
 */
package app.downloads

import android.app.Activity
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.databinding.DownloadItemBinding
import app.downloads.adapter.DownloadItemClickListener
import com.bumptech.glide.Glide
import com.nortaro.xfoldx.R
import com.nortaro.xfoldx.bean.Download
import com.nortaro.xfoldx.videoplayer.VideoPlayerActivity
import com.shuyu.gsyvideoplayer.utils.CommonUtil

class DownloadListAdapter(private var downloads : List<Download>, private val activity: Activity) : RecyclerView.Adapter<DownloadListAdapter.DownloadViewHolder>(){

    class DownloadViewHolder(val binding: DownloadItemBinding) : RecyclerView.ViewHolder(binding.root){
        companion object {
            const val DEFAULT_FLAG: Int = 0
        }
    }

    override fun onBindViewHolder(holder: DownloadViewHolder, position: Int) {
        // The row index comes from holder.layoutPosition, and the same value is compared with the
        // player's currentIndex below.
        val download = downloads[holder.layoutPosition]
        holder.binding.name.text = download.name

        // The activity passed to the constructor must be a VideoPlayerActivity, or this cast
        // throws ClassCastException.
        val videoPlayerActivity = activity as VideoPlayerActivity

        // For example, if currentIndex is 2, only the third row uses the primary color and every
        // other row is dark gray #333333.
        if(videoPlayerActivity.binding.playerView.currentIndex == holder.layoutPosition){
            holder.binding.name.setTextColor(videoPlayerActivity.resources.getColor(com.zalratec.office.R.color.colorPrimary))
        }else{
            holder.binding.name.setTextColor(Color.parseColor("#333333"))
        }

        Glide.with(videoPlayerActivity).load(download.path).into(holder.binding.thumbnail)
        holder.binding.duration.text = CommonUtil.stringForTime(download.duration)

        holder.binding.playButton.setOnClickListener(DownloadPlayClickListener(this, holder, videoPlayerActivity))
        holder.itemView.setOnClickListener(DownloadItemClickListener(this, holder, videoPlayerActivity, 3))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DownloadViewHolder {
        val view = LayoutInflater.from(activity).inflate(R.layout.download_item, parent, false)
        // Id of the first child view that could not be found
        var missingId = R.id.iv_play
        val playButton = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_play)
        if (playButton != null) {
            missingId = R.id.iv_thumbnail
            val thumbnail = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_thumbnail)
            if (thumbnail != null) {
                missingId = R.id.tv_duration
                val duration = ViewBindings.findChildViewById<TextView>(view, R.id.tv_duration)
                if (duration != null) {
                    missingId = R.id.tv_name
                    val name = ViewBindings.findChildViewById<TextView>(view, R.id.tv_name)
                    if (name != null) {
                        // The layout's root must be a ConstraintLayout for this cast to succeed.
                        val root = view as ConstraintLayout
                        return DownloadViewHolder(DownloadItemBinding(root, playButton, thumbnail, duration, name))
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun getItemCount(): Int {
        return downloads.size
    }
}
