/*
 * Shows BatteryApp entries in a RecyclerView, each row holding an icon, a label and a toggle
 * badge. Rows are inflated from the icon_text layout and bound by hand into IconTextBinding.
 * Tapping a badge flips that entry's isSelected and redraws the row. Assigning apps does not
 * notify the adapter, so callers must do that after replacing the list.
 */
package app.batterysaver

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.nortaro.xfoldx.R
import com.nortaro.xfoldx.bean.BatteryApp
import app.databinding.IconTextBinding

class BatteryAppAdapter(val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var apps: List<BatteryApp> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.icon_text, parent, false)
        // Tracks which child view was not found, for the error message
        var missingId = R.id.icon
        val icon = ViewBindings.findChildViewById<ImageView>(view, R.id.icon)
        if (icon != null) {
            missingId = R.id.badge
            val badge = ViewBindings.findChildViewById<ImageView>(view, R.id.badge)
            if (badge != null) {
                missingId = R.id.label
                val label = ViewBindings.findChildViewById<TextView>(view, R.id.label)
                if (label != null) {
                    // The root cast needs the icon_text root to be a ConstraintLayout; otherwise
                    // this throws ClassCastException.
                    val binding = IconTextBinding(view as ConstraintLayout, icon, badge, label)
                    return BatteryAppViewHolder(binding)
                }
            }
        }
        // Reached when any lookup fails; missingId names the first absent view, e.g. R.id.badge
        // when the icon exists but the badge does not.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val app = apps[position]
        // This cast holds because every holder comes from onCreateViewHolder above.
        val viewHolder = holder as BatteryAppViewHolder

        viewHolder.binding.icon.setImageDrawable(app.icon)
        viewHolder.binding.label.setText(app.name)
        viewHolder.binding.badge.setImageResource(if (app.isSelected) R.drawable.ic_toggle_on else R.drawable.ic_toggle_off)

        viewHolder.binding.badge.setOnClickListener {
            // Mutates the BatteryApp object held in apps, so the new state persists and shows when
            // the row at the position captured in this bind is redrawn.
            app.isSelected = !app.isSelected
            notifyItemChanged(position)
        }
    }

    override fun getItemCount(): Int = apps.size

    class BatteryAppViewHolder(val binding: IconTextBinding) : RecyclerView.ViewHolder(binding.root)
}
