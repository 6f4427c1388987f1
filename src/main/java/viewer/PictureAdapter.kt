/*
 * RecyclerView adapter for a picture pager. Each page is a full-size PhotoView built in code and
 * wrapped in PhotoBinding; binding loads the picture's path with Glide, sets its rotation and
 * attaches a PowerMenuClickListener that gets this adapter and the holder. pictures and callback
 * are plain fields set from outside.
 */
package viewer

import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.databinding.PhotoBinding
import app.downloads.adapter.PowerMenuClickListener
import com.bumptech.glide.Glide
import com.github.chrisbanes.photoview.PhotoView
import com.nortaro.xfoldx.bean.Download

/**
 * One page per picture, turned by the picture's angle; a tap on a page hands that picture to
 * callback.
 */
class PictureAdapter : RecyclerView.Adapter<PictureAdapter.PictureHolder>() {

    @JvmField
    var pictures: List<Download> = ArrayList()

    @JvmField
    var callback: ((Download) -> Unit)? = null

    class PictureHolder(val binding: PhotoBinding) : RecyclerView.ViewHolder(binding.root) {
        companion object {
            const val DEFAULT_FLAG = 0
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PictureHolder {
        val root = LinearLayout(parent.context)
        root.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        val photoView = PhotoView(parent.context)
        root.addView(photoView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        return PictureHolder(PhotoBinding(root, photoView))
    }

    override fun onBindViewHolder(holder: PictureHolder, position: Int) {
        val picture = pictures[position]
        Glide.with(holder.binding.photoView).load(picture.path).into(holder.binding.photoView)
        // Set on every bind so a recycled page never keeps an earlier picture's angle; null means
        // no rotation.
        holder.binding.photoView.rotation = picture.angle ?: 0f
        holder.binding.photoView.setOnClickListener(PowerMenuClickListener(this, holder, 1))
    }

    override fun getItemCount(): Int = pictures.size
}
