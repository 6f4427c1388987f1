/*
 * Shows a list of Download records in a RecyclerView. Each row gets an image loaded by Glide from
 * the download's path, the download's name, and its size formatted for display. Rows come from the
 * public downloads field. Context is captured in onCreateViewHolder, so a holder must be created
 * before any bind uses it. Row taps go to a DialogClickListener built with this adapter, the
 * holder and mode 1.
 */
package app.adapter

import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.databinding.LinearImageTextBinding
import app.listeners.DialogClickListener
import com.bumptech.glide.Glide
import com.nortaro.xfoldx.bean.Download
import android.content.Context

class DownloadAdapter(val activity: AppCompatActivity) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Assigned only in onCreateViewHolder. Reading it before any holder is created throws
     * UninitializedPropertyAccessException.
     */
    lateinit var context: Context
    var downloads: List<Download> = emptyList()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder !is DownloadViewHolder) return

        // The row is read by holder.layoutPosition rather than by the position argument.
        val download = downloads[holder.layoutPosition]

        Glide.with(context)
            .load(download.path)
            .into(holder.binding.image)

        holder.binding.subtitle.text = download.name

        holder.binding.title.text =
            Formatter.formatFileSize(context, download.size!!)

        holder.binding.root.setOnClickListener(DialogClickListener(this, holder, 1))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        context = parent.context
        return DownloadViewHolder(
            LinearImageTextBinding.inflate(
                LayoutInflater.from(context),
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int = downloads.size

    inner class DownloadViewHolder(val binding: LinearImageTextBinding) :
        RecyclerView.ViewHolder(binding.root)
}
