/*
 * Shows a fixed grid of eight category tiles, each built from the same position in three parallel
 * arrays: an icon, a title and the category code used to find its size. sizes starts empty and is
 * read on each bind, so a tile shows a formatted size only once an entry with its code is present.
 * Clicks go to a TypeClickListener given this adapter and the tile's position.
 */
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
    /**
     * Entries are matched by type, not by index, so their order and count need not follow the
     * tiles.
     */
    var sizes: MutableList<SizeInfo> = java.util.ArrayList()

    /**
     * getItemCount uses this array's length, so titleResIds and typeIds need at least as many
     * entries or binding the last tiles fails with an index error.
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

    // TypeActivity's category code of each position: apps 5, pictures 1, audio 3, videos 2,
    // documents 4, archives 9, others 8 (large files), bookmarks 6 (Downloads)
    val typeIds = arrayOf(
        5, 1, 3,
        2, 4, 9,
        8, 6
    )
    val inflater = LayoutInflater.from(context)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.home_bottom_catalogy_item, parent, false)
        return CategoryHolder(view)
    }

    override fun getItemViewType(position: Int): Int {
        // Returns the default view type, so every tile shares one layout and holder.
        return super.getItemViewType(position)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as CategoryHolder
        holder.iconView.setImageResource(iconResIds[position])
        holder.titleView.text = context.getText(titleResIds[position])
        // Each category shows the size entry of its own code, wherever it stands in sizes. For
        // example, position 0 (apps) shows type 5. Without such an entry, sizeView is left
        // untouched.
        val sizeInfo = sizes.find { it.type == typeIds[position] }
        if (sizeInfo != null) {
            val size = ChannelUtils.formatSize(sizeInfo.size)
            holder.sizeView.text = size
        }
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
