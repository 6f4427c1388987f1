/*
 * Binds recently used files to thumbnail tiles. On each bind the holder classifies the file at the
 * record's path as audio, image, video or other. It builds a 300 by 300 thumbnail bitmap where the
 * platform allows, writes the matching type code back into the Download and passes the bitmap to
 * Glide. The codes written here (3 audio, 1 image, 2 video, 6 other) are the ones
 * DownloadListAdapter switches on. setDownloads swaps the list and redraws everything.
 */
package app.downloads.adapter

import android.content.Context
import android.graphics.Bitmap
import android.media.ThumbnailUtils
import android.os.Build
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.listeners.MenuClickListener
import app.ui.isAudio
import app.ui.isImage
import app.ui.isVideo
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.nortaro.xfoldx.R
import com.nortaro.xfoldx.bean.Download
import java.io.File

class RecentAdapter(val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Readable from outside but only replaceable through setDownloads, which also notifies the
     * view.
     */
    var downloads: MutableList<Download> = mutableListOf()
        private set

    /**
     * Method to set new data for the adapter.
     *
     * @param dataList The new list of files.
     */
    fun setDownloads(dataList: MutableList<Download>) {
        downloads = dataList
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.item_recent, parent, false)
        return RecentViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as RecentViewHolder).bind(position)
    }

    override fun getItemCount(): Int {
        return downloads.size
    }

    /**
     * An inner class, so bind reads the adapter's current downloads and context directly.
     */
    inner class RecentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val thumbnail: ImageView = itemView.findViewById(R.id.thumbnail)
        private val typeIcon: ImageView = itemView.findViewById(R.id.type_icon)

        /**
         * Method to bind data to the view holder.
         *
         * @param position The position of the file in the list.
         */
        fun bind(position: Int) {
            val download = downloads[position]

            // A record with a null path binds nothing: the holder keeps its previous image, badge
            // and listener.
            if (download.path != null) {
                val file = File(download.path)
                // Stays null below Android Q, when thumbnail creation throws, and for files of
                // other types, so Glide then gets a null model instead of a bitmap.
                var bitmap: Bitmap? = null
                // A recycled holder may still show the play badge of a video it held before.
                typeIcon.setImageDrawable(null)
                when {
                    file.isAudio() -> {
                        // These ThumbnailUtils overloads taking a File and a Size exist only from
                        // API level 29 (Q). They run during the bind itself, on the thread
                        // RecyclerView binds on.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            try {
                                bitmap = ThumbnailUtils.createAudioThumbnail(file, Size(300, 300), null)
                            } catch (e: Exception) {
                                // Handle exception silenty
                            }
                        }
                        // audio
                        download.type = 3
                    }

                    // Checks run in order audio, image, video, so a file that matches more than
                    // one check takes the first branch.
                    file.isImage() -> {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            try {
                                bitmap = ThumbnailUtils.createImageThumbnail(file, Size(300, 300), null)
                            } catch (e: Exception) {
                                // Handle exception silenty
                            }
                        }
                        // image
                        download.type = 1
                    }

                    file.isVideo() -> {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            try {
                                bitmap = ThumbnailUtils.createVideoThumbnail(file, Size(300, 300), null)
                            } catch (e: Exception) {
                                // Handle exception silenty
                            }
                        }
                        // Only videos set a badge; every other branch relies on the clearing done
                        // before the when.
                        typeIcon.setImageResource(R.drawable.ic_play_float)
                        // video
                        download.type = 2
                    }

                    else -> {
                        // any other file
                        download.type = 6
                    }
                }

                // The bitmap built above is the model, and the disk cache strategy is applied to
                // that bitmap request.
                Glide.with(context)
                    .asBitmap()
                    .load(bitmap)
                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                    .placeholder(R.drawable.ic_file_default)
                    .error(R.drawable.ic_broken_image)
                    .dontTransform()
                    .into(thumbnail)

                // Only the thumbnail is clickable. The listener gets the File rather than the
                // Download, together with this adapter and 1.
                thumbnail.setOnClickListener(MenuClickListener(file, this@RecentAdapter, 1))
            }
        }
    }

    companion object {
        const val INITIAL_TYPE = 0
    }
}
