/*
 * Shows files in a RecyclerView in one of two layouts, chosen by viewMode. getItemViewType maps
 * the mode to type 0 or 1, and onCreateViewHolder inflates the matching binding. onBindViewHolder
 * fills in the name, an icon for the file's kind and a size or item-count line, then attaches a
 * click listener that also receives this adapter. The caller changes viewMode and must request the
 * refresh itself.
 */
package app.files

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.listeners.ItemClickListener2
import app.listeners.ItemClickListener3
import app.ui.formatFileSize
import app.ui.formatLastModified
import app.ui.isEpub
import app.ui.isPdf
import app.ui.isPresentation
import app.ui.isSpreadsheet
import app.ui.isWordDocument
import com.nortaro.xfoldx.AppContext
import com.nortaro.xfoldx.R
import app.databinding.ImageTextDataBinding
import app.databinding.LinearItemBinding
import java.io.File

class FileListAdapter(val activity: Activity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Replaced as a whole by submitList; the adapter holds the caller's list, not a copy.
     */
    var files: MutableList<File> = ArrayList()

    /**
     * 0 selects the ImageTextData layout; any other value selects the linear item layout.
     */
    var viewMode = 0

    fun submitList(fileData: List<File>) {
        // The cast needs a list that is mutable at runtime. notifyDataSetChanged redraws every row
        // because no diff is computed.
        files = fileData as MutableList<File>
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is DataViewHolder) {
            val file = files[position]
            holder.binding.subtitleView.text = file.name

            // The first matching check wins; txt files, directories and anything else get the
            // generic icon.
            val icon = when {
                file.isSpreadsheet() -> R.drawable.excel
                file.isPresentation() -> R.drawable.ppt
                file.isPdf() -> R.drawable.pdf
                file.isWordDocument() -> R.drawable.word
                file.isEpub() -> R.drawable.epub
                else -> R.drawable.ic_file_generic
            }
            holder.binding.imageView.setImageResource(icon)
            // Directories show their entry count, e.g. 4 entries give "4 items " followed by the
            // date; files show the formatted size, a space and the date. Any exception, such as
            // listFiles returning null, leaves the line unchanged.
            try {
                if (file.isDirectory) {
                    holder.binding.titleView.text =
                        file.listFiles()!!.size.toString() + " items " + formatLastModified(file)
                } else {
                    holder.binding.titleView.text =
                        file.formatFileSize(
                            AppContext.instance!!
                        ) + " " + formatLastModified(file)
                }
            } catch (e: Exception) {
            }
            // Rows in this layout use ItemClickListener2 with 2; rows in the linear layout use
            // ItemClickListener3 with 1.
            holder.binding.root.setOnClickListener(ItemClickListener2(file, this, 2))
        } else if (holder is ItemViewHolder) {
            // Same binding steps as above, for the linear item layout.
            val file = files[position]
            holder.binding.subtitleView.text = file.name
            val icon = when {
                file.isSpreadsheet() -> R.drawable.excel
                file.isPresentation() -> R.drawable.ppt
                file.isPdf() -> R.drawable.pdf
                file.isWordDocument() -> R.drawable.word
                file.isEpub() -> R.drawable.epub
                else -> R.drawable.ic_file_generic
            }
            holder.binding.imageView.setImageResource(icon)
            try {
                if (file.isDirectory) {
                    holder.binding.titleView.text =
                        file.listFiles()!!.size.toString() + " items " + formatLastModified(file)
                } else {
                    holder.binding.titleView.text =
                        file.formatFileSize(
                            AppContext.instance!!
                        ) + " " + formatLastModified(file)
                }
            } catch (e: Exception) {
            }
            holder.binding.root.setOnClickListener(ItemClickListener3(file, this, 1))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 0) {
            DataViewHolder(
                ImageTextDataBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        } else {
            ItemViewHolder(
                LinearItemBinding.bind(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.linear_item,
                        parent,
                        false
                    )
                )
            )
        }
    }

    override fun getItemCount(): Int {
        return files.size
    }

    override fun getItemViewType(position: Int): Int {
        // Every position gets the same type, so the whole list switches layout at once.
        return if (viewMode == 0) 0 else 1
    }

    inner class DataViewHolder(val binding: ImageTextDataBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class ItemViewHolder(val binding: LinearItemBinding) : RecyclerView.ViewHolder(binding.root)
}
