package app.downloads.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import builder.ChannelUtils
import com.nortaro.xfoldx.R
import com.nortaro.xfoldx.bean.SizeInfo

class CategoryAdapter(val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var sizes: MutableList<SizeInfo> = java.util.ArrayList()

    /**
     * iconResIds, titleResIds and typeIds are parallel arrays indexed by position. They must stay
     * the same length, since getItemCount uses iconResIds.size.
     */
    val iconResIds = arrayOf(
        R.drawable.android_ic,
        R.drawable.aisle_ic,
        R.drawable.clover_ic,
        R.drawable.adb_ic,
        R.drawable.bolt_ic,
        R.drawable.adjust_ic,
        R.drawable.compose_ic,
        R.drawable.card_travel_ic
    )

    val titleResIds = arrayOf(
        R.string.apps,
        R.string.pictures,
        R.string.audio,
        R.string.videos,
        R.string.documents,
        R.string.archives,
        R.string.others,
        R.string.bookmarks
    )

    // size info type expected at each category position
    val typeIds = arrayOf(
        4, 1, 2,
        3, 5, 6,
        8, 9
    )
    val inflater = LayoutInflater.from(context)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.home_bottom_catalogy_item, parent, false)
        return CategoryHolder(view)
    }

    override fun getItemViewType(position: Int): Int {
        return super.getItemViewType(position)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as CategoryHolder
        holder.iconView.setImageResource(iconResIds[position])
        holder.titleView.text = context.getText(titleResIds[position])
        // Once sizes is non-empty, it is indexed by position, so it needs at least as many entries
        // as there are categories.
        if (!sizes.isEmpty() && sizes.isNotEmpty()) {
            val sizeInfo = sizes[position]
            // The size is shown only when the entry's type matches the category at this position.
            // For example, position 0 (apps) expects type 4. On a mismatch, sizeView is left
            // untouched.
            if (typeIds[position] == sizeInfo.type) {
                val size = ChannelUtils.formatSize(sizeInfo.size)
                holder.sizeView.text = size
            }
        }
        // The listener captures the position at bind time.
        holder.itemView.setOnClickListener(TypeClickListener(this, position))
    }

    override fun getItemCount(): Int {
        return iconResIds.size
    }

    inner class CategoryHolder(view: View) : RecyclerView.ViewHolder(view) {
        val iconView = view.findViewById<ImageView>(R.id.catalogy_icon)
        val titleView = view.findViewById<TextView>(R.id.catalogy_title)
        val sizeView = view.findViewById<TextView>(R.id.catalogy_size)
    }
}
