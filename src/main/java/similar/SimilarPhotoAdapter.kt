/*
 * Binds photo groups to rows built in code: a title over a strip of up to four square thumbnails
 * loaded with Glide. The click handler sends every picture of the tapped group to the gallery
 * viewer, starting at the first, through the activity's launcher.
 */
package similar

import android.text.format.Formatter
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.toDownload
import com.bumptech.glide.Glide
import com.nortaro.xfoldx.pictureviewer.GalleryPicViewerActivity
import com.nortaro.xfoldx.similarPhoto.SimilarPhotoActivity
import photo.PhotoGroup
import java.io.File

/**
 * One row per group: its count and size over its first thumbnails. A tap opens the group in the
 * picture viewer, where pictures are deleted; SimilarPhotoActivity.index remembers the group.
 */
class SimilarPhotoAdapter(private val activity: SimilarPhotoActivity) :
    RecyclerView.Adapter<SimilarPhotoAdapter.GroupViewHolder>() {
    /**
     * Set before the adapter is attached; this class makes no notify call when it changes.
     */
    var items: List<PhotoGroup> = emptyList()

    class GroupViewHolder(view: LinearLayout, val title: TextView, val thumbnails: LinearLayout) :
        RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupViewHolder {
        val context = parent.context
        val row = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        val title = TextView(context)
        val thumbnails = LinearLayout(context)
        row.addView(title)
        row.addView(thumbnails)
        return GroupViewHolder(row, title, thumbnails)
    }

    override fun onBindViewHolder(holder: GroupViewHolder, position: Int) {
        val group = items[position]
        val photos = group.getPhotos()
        holder.title.text = "${photos.size} · ${Formatter.formatFileSize(activity, group.totalSize())}"
        // Rows are recycled, so the old thumbnails are removed before new ones are added.
        holder.thumbnails.removeAllViews()
        // 96 dp in pixels, for example 288 px at density 3.
        val side = (96 * activity.resources.displayMetrics.density).toInt()
        for (photo in photos.take(4)) {
            val image = ImageView(activity).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
            holder.thumbnails.addView(image, LinearLayout.LayoutParams(side, side))
            Glide.with(activity).load(photo.path).into(image)
        }
        holder.itemView.setOnClickListener {
            // layoutPosition is read at tap time, so it follows the row's current place rather
            // than its place at bind time.
            SimilarPhotoActivity.index = holder.layoutPosition
            val pictures = ArrayList(items[holder.layoutPosition].getPhotos().map { File(it.path).toDownload() })
            GalleryPicViewerActivity.start(activity, activity.getRegisterLauncher(), pictures, 0)
        }
    }

    override fun getItemCount(): Int = items.size
}
