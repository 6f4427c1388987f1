/*
 * Shows a list of Download records either as list rows or as grid cells, chosen by viewMode.
 * getItemViewType turns viewMode into a view type, and onCreateViewHolder inflates the matching
 * layout and builds its binding by hand, checking every required child view. onBindViewHolder then
 * picks a thumbnail source from the record's numeric type, writes a date-and-size line and
 * attaches the click and long-click listeners. setDownloads swaps in the caller's list and redraws
 * every row, which also applies any change to viewMode.
 */
package app.downloads.adapter

import android.app.Activity
import android.content.Context
import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.databinding.DownloadGridItemBinding
import app.databinding.DownloadListItemBinding
import com.bumptech.glide.Glide
import com.nortaro.xfoldx.R
import com.nortaro.xfoldx.bean.Download
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Both view holder types share the one downloads list, so the position RecyclerView passes to each
 * bind indexes the same data.
 */
class DownloadListAdapter(private val context: Context, val activity: Activity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Holds the caller's list by reference, since setDownloads assigns it without copying, so the
     * caller's later changes to that list show up here.
     */
    private var downloads: MutableList<Download> = mutableListOf()
    var onItemClickListener: ((Download, View) -> Unit)? = null
    /** Set by FolderFragment: a tapped video plays with the whole folder from its position. */
    var onVideoClick: ((Int) -> Unit)? = null
    /**
     * 0 selects grid cells and any other value selects list rows. The default of 1 gives list
     * rows.
     */
    var viewMode: Int = 1

    /**
     * Method to set new data for the adapter.
     *
     * @param mDataList The new list of files.
     */
    fun setDownloads(mDataList: MutableList<Download>) {
        downloads = mDataList
        notifyDataSetChanged()
    }


    /**
     * Only TYPE_LIST gets the list layout; every other view type, including TYPE_GRID, falls
     * through to the grid layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == TYPE_LIST) {
            val view = LayoutInflater.from(context).inflate(R.layout.download_list_item, parent, false)
            // id of the first required view that is missing
            var missingId = R.id.card_view
            // Each step sets missingId to the next view before looking it up, so a failure reports
            // the first view that was not found. For example, with the card present but
            // iv_thumbnail absent, missingId is iv_thumbnail at the throw. The card is only
            // checked and is not passed into the binding.
            if (ViewBindings.findChildViewById<CardView>(view, R.id.card_view) != null) {
                missingId = R.id.iv_thumbnail
                val thumbnail = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_thumbnail)
                if (thumbnail != null) {
                    missingId = R.id.iv_type
                    val typeIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_type)
                    if (typeIcon != null) {
                        missingId = R.id.tv_details
                        val details = ViewBindings.findChildViewById<TextView>(view, R.id.tv_details)
                        if (details != null) {
                            missingId = R.id.tv_name
                            val name = ViewBindings.findChildViewById<TextView>(view, R.id.tv_name)
                            if (name != null) {
                                // The inflated root must be a ConstraintLayout; any other root
                                // type fails this cast with a ClassCastException.
                                val binding = DownloadListItemBinding(view as ConstraintLayout, thumbnail, typeIcon, details, name)
                                return DownloadListAdapter.ListViewHolder(binding)
                            }
                        }
                    }
                }
            }
            // Reached only when one of the nested lookups returned null.
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }

        val view = LayoutInflater.from(context).inflate(R.layout.download_grid_item, parent, false)
        // id of the first required view that is missing
        var missingId = R.id.card_view_grid
        // Same first-missing-view scheme as the list branch, over six grid views in a different
        // order.
        if (ViewBindings.findChildViewById<CardView>(view, R.id.card_view_grid) != null) {
            missingId = R.id.iv_grid_type
            val typeIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_grid_type)
            if (typeIcon != null) {
                missingId = R.id.iv_grid_more
                val moreButton = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_grid_more)
                if (moreButton != null) {
                    missingId = R.id.iv_grid_thumbnail
                    val thumbnail = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_grid_thumbnail)
                    if (thumbnail != null) {
                        missingId = R.id.tv_grid_details
                        val details = ViewBindings.findChildViewById<TextView>(view, R.id.tv_grid_details)
                        if (details != null) {
                            missingId = R.id.tv_grid_name
                            val name = ViewBindings.findChildViewById<TextView>(view, R.id.tv_grid_name)
                            if (name != null) {
                                val binding = DownloadGridItemBinding(view as ConstraintLayout, typeIcon, moreButton, thumbnail, details, name)
                                return DownloadListAdapter.GridViewHolder(binding)
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Throws if position is outside the current list, so the list must not shrink without a
        // matching notify call.
        val download = downloads[position]

        when (holder) {
            is DownloadListAdapter.ListViewHolder -> {
                // Codes 3, 2 and 1 are audio, video and image. No branch matches any other code,
                // so the thumbnail and badge are left as this holder last had them.
                when (download.type) {
                    // audio
                    3 -> {
                        // Audio has no content URI of its own here, so its art is loaded from the
                        // media store's album-art path for albumID. Unlike video and image, it
                        // shows ic_broken_image when loading fails.
                        val contentUri = "content://media/external/audio/albumart/${download.albumID}"
                        Glide.with(holder.binding.thumbnail)
                            .load(contentUri)
                            .placeholder(R.drawable.ic_file_default)
                            .error(R.drawable.ic_broken_image)
                            .dontTransform()
                            .into(holder.binding.thumbnail)

                        holder.binding.typeIcon.visibility = View.GONE
                    }
                    // video
                    2 -> {
                        Glide.with(holder.binding.thumbnail)
                            .load(download.contentUri)
                            .placeholder(R.drawable.ic_file_default)
                            .error(R.drawable.ic_file_default)
                            .dontTransform()
                            .into(holder.binding.thumbnail)

                        // Only video shows the type badge in list rows; the other two branches
                        // hide it, because holders are reused between types.
                        holder.binding.typeIcon.visibility = View.VISIBLE
                    }
                    // image
                    1 -> {
                        Glide.with(holder.binding.thumbnail)
                            .load(download.contentUri)
                            .placeholder(R.drawable.ic_file_default)
                            .error(R.drawable.ic_file_default)
                            .dontTransform()
                            .into(holder.binding.thumbnail)

                        holder.binding.typeIcon.visibility = View.GONE
                    }
                }

                holder.binding.name.text = download.name
                // A new formatter is made on each bind. The English locale keeps the
                // year-month-day digits the same in every locale.
                val date: String = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(
                    download.updateTime
                )
                // size must not be null here; the !! throws a NullPointerException when it is.
                val size: String = Formatter.formatFileSize(context, download.size!!)
                // The two parts are joined by a single space into one details line.
                holder.binding.details.text = "$date $size"

                holder.binding.root.setOnLongClickListener(
                    ListLongClickListener(
                        this,
                        download,
                        holder,
                        0
                    )
                )

                // The list rows' default tap handler. Grid cells use DownloadActionClickListener
                // instead.
                holder.binding.root.setOnClickListener(PowerMenuClickListener(download, this, 0))
                // For videos, when onVideoClick is set, this replaces the listener set on the line
                // before and passes the bound position, so the tap starts playback instead. The
                // order matters: moving it first would let the line above overwrite it.
                if (download.type == 2) onVideoClick?.let { play -> holder.binding.root.setOnClickListener { play(position) } }

            }

            is DownloadListAdapter.GridViewHolder -> {
                when (download.type) {
                    // audio
                    3 -> {
                        // Grid audio cells show a fixed icon and do not load album art.
                        holder.binding.thumbnail.setImageResource(R.drawable.ic_audio_file)
                        holder.binding.typeIcon.visibility = View.GONE
                    }
                    // video
                    2 -> {
                        Glide.with(holder.binding.thumbnail)
                            .load(download.contentUri)
                            .placeholder(R.drawable.ic_file_default)
                            .error(R.drawable.ic_file_default)
                            .dontTransform()
                            .into(holder.binding.thumbnail)

                        holder.binding.typeIcon.visibility = View.VISIBLE
                        // The badge drawable is set again on every video bind, so it does not
                        // depend on what the holder last showed.
                        holder.binding.typeIcon.setImageResource(R.drawable.ic_play_float)
                    }
                    // image
                    1 -> {
                        Glide.with(holder.binding.thumbnail)
                            .load(download.contentUri)
                            .placeholder(R.drawable.ic_file_default)
                            .error(R.drawable.ic_file_default)
                            .dontTransform()
                            .into(holder.binding.thumbnail)

                        holder.binding.typeIcon.visibility = View.GONE
                    }
                }

                val date: String = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(
                    download.updateTime
                )
                val size: String = Formatter.formatFileSize(context, download.size!!)
                holder.binding.details.text = "$date $size"
                holder.binding.name.text = download.name

                holder.binding.root.setOnLongClickListener(
                    ListLongClickListener(
                        this,
                        download,
                        holder,
                        0
                    )
                )
                // Same override rule as in list rows: a video with onVideoClick set gets the
                // playback listener from the next line instead.
                holder.binding.root.setOnClickListener(DownloadActionClickListener(download, this, 0))
                if (download.type == 2) onVideoClick?.let { play -> holder.binding.root.setOnClickListener { play(position) } }
                // The more button gets a ListLongClickListener as a click listener, so that class
                // must implement both click interfaces.
                holder.binding.moreButton.setOnClickListener(ListLongClickListener(this, download, holder, 0))
            }
        }
    }

    override fun getItemCount(): Int {
        return downloads.size
    }

    /**
     * The same view type is returned for every position, so all items share one layout at a time.
     */
    override fun getItemViewType(position: Int): Int {
        return if (viewMode == 0) TYPE_GRID else TYPE_LIST
    }

    class ListViewHolder(val binding: DownloadListItemBinding) : RecyclerView.ViewHolder(binding.root)
    class GridViewHolder(val binding: DownloadGridItemBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {
        /**
         * These values match viewMode: 1 gives list rows and 0 gives grid cells.
         */
        const val TYPE_LIST = 1
        const val TYPE_GRID = 0
    }
}
