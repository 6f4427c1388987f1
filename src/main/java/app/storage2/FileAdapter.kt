/*
 * Binds files to RecyclerView rows in a list or grid layout and tracks a multi-select state.
 * setFileData replaces the data and clears the selection. toggleSelectionMode and selectAll change
 * which checkboxes show or are ticked, and all three rebind every row. onBindViewHolder reads
 * checkedStates by position and gives listener objects both this adapter and the holder, so they
 * share the selection state.
 */
package app.storage2

import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.config.AppConfig
import app.databinding.CheckBoxBindingBase
import app.databinding.CheckBoxItemBinding
import app.ui.formatFileSize
import app.ui.formatLastModified
import app.ui.loadThumbnail
import com.nortaro.xfoldx.AppContext
import com.nortaro.xfoldx.R
import java.io.File

class FileAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    @JvmField
    var fileData: List<File> = emptyList()

    /**
     * Files chosen in selection mode. selectAll fills it with every entry, and setFileData or
     * leaving selection mode empties it.
     */
    @JvmField
    val selectedFiles = mutableListOf<File>()
    @JvmField
    val checkedStates = SparseBooleanArray()
    @JvmField
    var selectionMode = false
    @JvmField
    var viewMode = AppConfig.prefs.getInt("BASE_KEY1", 0)
    @JvmField
    var showDirectorySelect = true

    @JvmField
    var onSelectionChanged: ((List<File>) -> Unit)? = null
    @JvmField
    var onFileClick: ((File) -> Unit)? = null
    @JvmField
    var onFileCheckChanged: ((File, CheckBox) -> Unit)? = null

    inner class ListViewHolder(@JvmField val binding: CheckBoxBindingBase) : RecyclerView.ViewHolder(binding.root)
    inner class GridViewHolder(@JvmField val binding: CheckBoxItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when {
            viewMode==0 -> {
                val binding = DataBindingUtil.inflate<CheckBoxBindingBase>(
                    LayoutInflater.from(parent.context),
                    R.layout.insta_list_item,
                    parent,
                    false
                )
                ListViewHolder(binding)
            }
            else -> {
                val binding = DataBindingUtil.inflate<CheckBoxItemBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.media_grid_item,
                    parent,
                    false
                )
                GridViewHolder(binding)
            }
        }
    }
    fun selectAll() {
        selectedFiles.clear()
        selectedFiles.addAll(fileData)
        // Example: with three files, positions 0, 1 and 2 are stored as true.
        for (i in fileData.indices) {
            checkedStates.put(i, true)
        }
        onSelectionChanged!!.invoke(selectedFiles)
        notifyDataSetChanged()
    }
    fun setFileData(fileData: List<File>) {
        this.fileData = fileData
        // Old positions would point at the wrong files in the new list, so the selection is reset.
        selectedFiles.clear()
        checkedStates.clear()
        notifyDataSetChanged()
    }

    fun toggleSelectionMode() {
        selectionMode = !selectionMode
        // Turning selection mode on keeps earlier picks; turning it off drops them.
        if (!selectionMode) {
            selectedFiles.clear()
            checkedStates.clear()
        }
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val file = fileData[position]
        if (holder is ListViewHolder) {
            holder.binding.subtitleText.setText(file.getName())
            loadThumbnail(file,holder.binding.icon ,holder.itemView.context)
            try {
                // Directories show their entry count (0 when they can't be listed) and files their
                // formatted size, each followed by the last-modified text; any exception leaves
                // the title unchanged.
                if(file.isDirectory) holder.binding.titleText.text = "${file.listFiles()?.size ?: 0} items ${formatLastModified(file)}"
                else holder.binding.titleText.text = "${file.formatFileSize(AppContext.instance!! )} ${formatLastModified(file)}"
            }catch (ignore : Exception){ }
            val checkBox = holder.binding.checkBox
            // Detaching first stops a listener left on a recycled row from firing when isChecked
            // is restored.
            checkBox.setOnCheckedChangeListener(null)
            checkBox.isChecked = checkedStates[holder.absoluteAdapterPosition, false]
            holder.binding.checkBox.setOnCheckedChangeListener(ListCheckedChangeListener(this, holder))

            if (selectionMode) {
                // Example: with showDirectorySelect false, a folder row hides its box while a file
                // row shows it.
                checkBox.visibility = if(showDirectorySelect){View.VISIBLE} else {if (!file.isDirectory) View.VISIBLE else View.GONE}
            } else {
                checkBox.visibility = View.GONE
            }
            holder.binding.root.setOnClickListener(FileItemClickListener(this, holder, file))
            holder.binding.root.setOnLongClickListener {
                // A long press hands the file and its checkbox to onFileCheckChanged, and
                // returning true consumes the press.
                onFileCheckChanged?.invoke(file, holder.binding.checkBox)
                true
            }

        } else if (holder is GridViewHolder) {
            holder.binding.subtitleView.setText(file.getName())
            loadThumbnail(file,holder.binding.imageView ,holder.itemView.context)
            try {
                if(file.isDirectory) holder.binding.titleView.text = "${file.listFiles()?.size ?: 0} items ${formatLastModified(file)}"
                else holder.binding.titleView.text = "${file.formatFileSize(AppContext.instance!! )} ${formatLastModified(file)}"
            }catch (ignore : Exception){ }
            val checkBox = holder.binding.checkBox
            holder.binding.checkBox.setOnCheckedChangeListener(null)
            checkBox.isChecked = checkedStates[holder.absoluteAdapterPosition, false]
            holder.binding.checkBox.setOnCheckedChangeListener(FileCheckedChangeListener(this, holder))

            if (selectionMode) {
                checkBox.visibility = if(showDirectorySelect){View.VISIBLE} else {if (!file.isDirectory) View.VISIBLE else View.GONE}
            } else {
                checkBox.visibility = View.GONE
            }

            holder.binding.root.setOnClickListener(DialogClickListener(this, holder, file, 1))
            holder.binding.root.setOnLongClickListener(FileLongClickListener(this, file, holder))
        }
    }

    override fun getItemCount(): Int = fileData.size
    override fun getItemViewType(position: Int): Int {
        return if (viewMode == 0) 0 else 1
    }
}
