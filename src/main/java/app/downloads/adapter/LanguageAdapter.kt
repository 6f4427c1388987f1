/*
 * Shows a fixed list of language names, one text row each. Each row's tap is handed to an
 * ItemCallbackClickListener along with this adapter and the row's position. languageNames and
 * languageCodes line up by index; for example, position 12 is "简体中文" in one and "zh_CN" in the
 * other. So both lists need the same length and order, while the item count comes from the names
 * alone.
 */
package app.downloads.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.databinding.FrameTextBinding
import com.nortaro.xfoldx.R

class LanguageAdapter(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Display names shown as each row's text, in the same order as languageCodes.
     */
    @JvmField
    val languageNames = listOf(
        "English", "bahasa Indonesia", "Deutsch", "español", "français", "Português", "italiano",
        "Nederlands", "ไทย", "Tiếng Việt", "한국인", "日本", "简体中文", "繁體中文"
    )

    /**
     * Locale codes paired by index with languageNames. Some codes use a region suffix after an
     * underscore, as in "zh_TW".
     */
    @JvmField
    val languageCodes = listOf(
        "en", "id", "de", "es", "fr", "pt", "it", "nl", "th", "vi", "ko", "ja", "zh_CN", "zh_TW"
    )

    /**
     * Receives two strings; this adapter only stores the callback.
     */
    @JvmField
    var onLanguageSelected: ((String, String) -> Unit)? = null

    class LanguageViewHolder(val binding: FrameTextBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * There is one row layout, and text_view is its only required child.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.frame_text, parent, false)
        val textView = ViewBindings.findChildViewById<TextView>(view, R.id.text_view)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.text_view)
            )
        val binding = FrameTextBinding(view as FrameLayout, textView)
        return LanguageViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as LanguageViewHolder
        val languageName = languageNames[position]

        viewHolder.binding.textView.text = languageName
        // The listener is attached to the text view, not the row root, and receives the bound
        // position.
        viewHolder.binding.textView.setOnClickListener(ItemCallbackClickListener(this, position))
    }

    /**
     * Fourteen rows, one per language name.
     */
    override fun getItemCount(): Int = languageNames.size
}
