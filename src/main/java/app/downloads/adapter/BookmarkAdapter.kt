/*
 * Shows each bookmark as a row with a type icon, its name and a delete icon, in the order of
 * bookmarks, whose size is the item count. Binding detects the file type from the bean's path,
 * picks the icon and writes a type code back into the bean. It then wires click, long-click and
 * delete listeners that receive this adapter and, for click and delete, the bean.
 */
package app.downloads.adapter

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.nortaro.xfoldx.R
import com.nortaro.xfoldx.bean.BookMarkBean
import files.FileTypeDetector
import java.io.File

class BookmarkAdapter(val context: Context, val activity: Activity) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val inflater = LayoutInflater.from(context)
    /**
     * Starts empty, so the list shows no rows until it is replaced; every bound position indexes
     * into it directly.
     */
    var bookmarks: List<BookMarkBean> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.home_bookmark_item, parent, false)
        return BookmarkHolder(view)
    }

    override fun getItemCount(): Int = bookmarks.size


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as BookmarkHolder
        val bean = bookmarks[position]
        val typeBean = FileTypeDetector.detect(bean.path)
        // A null detect result makes both tests false, so such a path falls through every branch
        // to the fallback icon and type 6. For example, typeId 12 lies in 11..13 and counts as
        // audio, while 33 lies in 31..35 and is treated as an image.
        val isAudio = typeBean?.typeId in (1..7) || typeBean?.typeId in (11..13)
        if (isAudio) {
            holder.iconView.setImageResource(R.drawable.app_icon)
            bean.type = 3
        } else {
            val typeBean1 = FileTypeDetector.detect(bean.path)
            val isImage = typeBean1?.typeId in (31..35)
            if (isImage) {
                Glide.with(holder.itemView.context)
                    .load(bean.path)
                    .placeholder(R.drawable.image_placeholder)
                    .into(holder.iconView)
                bean.type = 1
            } else {
                val typeBean2 = FileTypeDetector.detect(bean.path)
                val isVideo = typeBean2?.typeId in (21..25)
                if (isVideo) {
                    val requestManager = Glide.with(holder.itemView.context)
                    // Glide's frame takes microseconds, so 2000000 picks the frame two seconds
                    // into the video; these options become the request manager's defaults before
                    // the load.
                    requestManager.applyDefaultRequestOptions(RequestOptions().frame(2000000L).centerCrop().placeholder(R.drawable.video_placeholder))
                    requestManager.load(bean.path).into(holder.iconView)
                    bean.type = 2
                } else {
                    holder.iconView.setImageResource(R.drawable.midi_icon)
                    bean.type = 6
                }
            }
        }

        holder.nameView.text = bean.name
        val file = File(bean.absolutePath)
        holder.itemView.setOnClickListener(
            OpenDownloadClickListener(
                file,
                this,
                bean
            )
        )
        holder.itemView.setOnLongClickListener(SelectAllLongClickListener(this))
        // Both branches set visibility so a recycled holder never keeps the delete icon state of
        // the bean it showed before.
        if (bean.ifDelete) {
            holder.deleteIcon.visibility = View.VISIBLE
        } else {
            holder.deleteIcon.visibility = View.GONE
        }
        holder.deleteIcon.setOnClickListener(DeleteConfirmClickListener(this, bean))
    }

    class BookmarkHolder(view: View) : RecyclerView.ViewHolder(view) {
        val iconView: ImageView = view.findViewById(R.id.bookmark_icon)
        val deleteIcon: ImageView = view.findViewById(R.id.bookmark_delete_icon)
        val nameView: TextView = view.findViewById(R.id.bookmark_name)

        companion object {
            const val ITEM_TYPE = 0
        }
    }

}
