/*
 * Shows a fixed grid of seven tool tiles. Four parallel lists hold, by position, the title and
 * subtitle string resources, the icon drawable and the color used to tint both the icon and the
 * action text. onCreateViewHolder builds an ItemToolBinding by hand after checking each required
 * view. onBindViewHolder fills in the binding and attaches a ClickListener, whose position picks
 * the screen opened in ClickListener.onClick.
 */
package app.downloads.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.databinding.ItemToolBinding
import com.zalratec.office.R

class ToolGridAdapter(val context: Context) : RecyclerView.Adapter<ToolGridAdapter.ToolViewHolder>() {

    class ToolViewHolder(var binding: ItemToolBinding): RecyclerView.ViewHolder(binding.rootView)

    /**
     * Index i in titles, subtitles, icons and tintColors describes the same tile, and
     * ClickListener.onClick uses that index as its case. Reordering one list without the others,
     * or without onClick, pairs a tile's text with the wrong action.
     */
    val titles: List<Int> =  listOf(*
        arrayOf(
            2131886792,
            2131886819,
            2131886848,
            2131886275,
            2131886809,
            2131886299,
            2131886592
        )
    )

    val subtitles: List<Int> =  listOf(*
        arrayOf(
            2131886793,
            2131886819,
            2131886847,
            2131886276,
            2131886810,
            2131886541,
            2131886593
        )
    )

    val icons: List<Int> = listOf(*
        arrayOf(
            2131231425,
            2131231348,
            2131231349,
            2131231335,
            2131231432,
            2131231340,
            2131231342
        )
    )

    /**
     * Named R.color entries are mixed with raw ids here. Each entry is resolved through
     * getColorStateList, so every one must be a color resource id.
     */
    val tintColors: List<Int> = listOf(*arrayOf(R.color.blue, 2131100063, R.color.red, 2131100199, R.color.green, 2131100066, R.color.yellow))
    override fun onCreateViewHolder(parent: ViewGroup, position: Int): ToolViewHolder {
        /**
         * Inflates with the parent's context, while string and color lookups in onBindViewHolder
         * use the constructor's context.
         */
        val view = LayoutInflater.from(parent.context).inflate(2131558592, parent, false)
        /**
         * missingId always holds the id being looked up, so the exception names the first view
         * that is absent.
         */
        var missingId = 2131362336
        /**
         * The three guidelines are only checked for presence; none of them is stored in
         * ItemToolBinding.
         */
        if (ViewBindings.findChildViewById<Guideline>(view, 2131362336) != null) {
            missingId = 2131362337
            if (ViewBindings.findChildViewById<Guideline>(view, 2131362337) != null) {
                missingId = 2131362338
                if (ViewBindings.findChildViewById<Guideline>(view, 2131362338) != null) {
                    missingId = 2131362435
                    val icon = ViewBindings.findChildViewById<ImageView>(view, 2131362435)
                    if (icon != null) {
                        missingId = 2131363454
                        val action = ViewBindings.findChildViewById<TextView>(view, 2131363454)
                        if (action != null) {
                            missingId = 2131363464
                            val subtitle = ViewBindings.findChildViewById<TextView>(view, 2131363464)
                            if (subtitle != null) {
                                missingId = 2131363532
                                val title = ViewBindings.findChildViewById<TextView>(view, 2131363532)
                                if (title != null) {
                                    val binding = ItemToolBinding(view as ConstraintLayout, icon, action, subtitle, title)
                                    return ToolViewHolder(binding)
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: ToolViewHolder, position: Int) {
        holder.binding.title.text = context.getString(titles[position])
        holder.binding.subtitle.text = context.getString(subtitles[position])
        holder.binding.icon.setImageResource(icons[position])

        // The icon tint and the action text color come from the same entry, so they always match.
        holder.binding.icon.imageTintList = context.resources.getColorStateList(tintColors[position])

        holder.binding.action.setTextColor(context.resources.getColorStateList(tintColors[position]))
        // Putting position first selects the ClickListener constructor that sets type 0, which is
        // the tile branch of onClick.
        holder.itemView.setOnClickListener(
            ClickListener(
                position,
                this
            )
        )
    }

    /**
     * The count follows icons only. If titles, subtitles or tintColors were shorter than icons,
     * onBindViewHolder would throw IndexOutOfBoundsException.
     */
    override fun getItemCount(): Int = icons.size

}
