/*
 * Shows a list of FileBean rows, each with a name, an item count, an optional modified date and an
 * icon loaded by Glide. The showDate field sets both the view type and the subtitle text, and
 * onCreateViewHolder uses that view type together with viewMode to pick the row layout. Callers
 * replace the whole list through setFiles, and click handling goes to listener objects that are
 * given this adapter and the row position.
 */
package adapter

import android.content.Context
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.downloads.adapter.ClickListener
import com.nortaro.xfoldx.R
import com.nortaro.xfoldx.bean.FileBean
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.Locale

class FileListAdapter(private val context: Context, private val viewMode: Int) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var items : List<FileBean> = emptyList()
        private set
    private val inflater = LayoutInflater.from(context)
    var showDate = 1

    /**
     * This is lateinit, so it must be assigned before anything reads it, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var onItemClick: ((FileBean, View) -> Unit)
    var onMenuAction: ((String, String) -> Unit)? = null

    fun setFiles(list: List<FileBean>) {
        this.items = list
        // The whole list is swapped at once, so every row is rebound rather than diffed.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as FileViewHolder
        val fileBean = items[position]
        holder.title.text = fileBean.displayName
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
        var sdt = sdf.format(fileBean.dateModified)

        // Only above API 26 does the ISO yyyy-MM-dd string get parsed back into a LocalDate and
        // shown in the device's medium localized style; older devices keep the fixed numeric form.
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
            // if we want localized dates
            val plainDate = LocalDate.parse(sdt)
            sdt = DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM)
                .format(plainDate)
        }

        // With the default showDate of 1 the subtitle is just the count, and any other value adds
        // the date after two tabs.
        if (showDate == 1){
            holder.subtitle.text = "${fileBean.number}" + "\titems"
        }else{
            holder.subtitle.text = "${fileBean.number}" + "\titems" + "\t\t${sdt}"
        }

        // In viewMode 3 the icon is the album-art URI built from albumId; in other modes it is the
        // bean's content URI. The music-note drawable shows while loading and when loading fails.
        val mContentUri: Any? = if(viewMode == 3) "content://media/external/audio/albumart/" + fileBean.albumId else fileBean.contentUri

        com.bumptech.glide.Glide.with(context).load(mContentUri).placeholder(R.drawable.ic_music_note_gray_24dp)
            .error(R.drawable.ic_music_note_gray_24dp).into(holder.icon)


        holder.itemView.setOnClickListener(ClickListener(this, position))

        holder.itemView.setOnLongClickListener(
            FileLongClickListener(this, position, holder)
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var view: View? = null

        // View type 1 needs viewMode 1, 2 or 3; any other mode leaves view null, and the !! below
        // then throws NullPointerException.
        if (viewType == 1) {
            if (this.viewMode == 1) view = View.inflate(this.context, R.layout.fragment_fav_list_item, null)
            else if (this.viewMode == 2) view = View.inflate(this.context, R.layout.fragment_fav_list_item_2, null)
            else if (this.viewMode == 3) view = View.inflate(this.context, R.layout.fragment_fav_list_item_3, null)
        }else{
            view = this.inflater.inflate(R.layout.fragment_fav_list_item_1, parent, false)
        }

        return FileViewHolder(view!!)
    }

    override fun getItemViewType(position: Int): Int {
        // showDate 0 gives type 0 and the single fragment_fav_list_item_1 layout; any other value,
        // including the default 1, gives type 1.
        if (showDate == FileViewHolder.DEFAULT_TYPE){
            return 0
        }else{
            return 1
        }
    }

    override fun getItemCount(): Int = this.items.size

    class FileViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val icon: ImageView = itemView.findViewById<ImageView>(R.id.imageView)!!
        val title: TextView = itemView.findViewById<TextView>(R.id.title)!!
        val subtitle: TextView = itemView.findViewById<TextView>(R.id.subtitle)!!

        companion object {
            const val DEFAULT_TYPE: Int = 0
        }
    }
}
