/*
 * Shows FileRepository.FeatureItem entries as cards, one per list item. onCreateViewHolder
 * inflates the row layout and builds an ItemFeatureBinding by hand, checking each required child
 * view in turn. onBindViewHolder copies the item's icon, tint, title, description and action text
 * into that binding, then attaches an ItemOpenListener for the row's position. The list is fixed
 * at construction, so getItemCount only changes if that list object itself changes.
 */
package app.downloads.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.databinding.ItemFeatureBinding
import repository.FileRepository

class FeatureAdapter(@JvmField val context: Context, @JvmField val items: List<FileRepository.FeatureItem>) :
    RecyclerView.Adapter<FeatureAdapter.FeatureViewHolder>() {

    class FeatureViewHolder(var binding: ItemFeatureBinding): RecyclerView.ViewHolder(binding.rootView)

    override fun onCreateViewHolder(parent: ViewGroup, position: Int): FeatureViewHolder {
        val view = LayoutInflater.from(context).inflate(2131558604, parent, false)
        /**
         * missingId always holds the id of the view being looked up. When a lookup fails, the
         * exception names that view. Each successful lookup moves missingId to the next id first.
         */
        var missingId = 2131362318
        /**
         * This first child is only checked for presence; it is not stored in the binding.
         */
        if (ViewBindings.findChildViewById<View>(view, 2131362318) != null) {
            missingId = 2131362431
            val icon = ViewBindings.findChildViewById<ImageView>(view, 2131362431)
            if (icon != null) {
                missingId = 2131363450
                val action = ViewBindings.findChildViewById<TextView>(view, 2131363450)
                if (action != null) {
                    missingId = 2131363465
                    val description = ViewBindings.findChildViewById<TextView>(view, 2131363465)
                    if (description != null) {
                        missingId = 2131363532
                        val title = ViewBindings.findChildViewById<TextView>(view, 2131363532)
                        if (title != null) {
                            // The inflated root must be a ConstraintLayout, otherwise this cast
                            // throws ClassCastException.
                            val binding = ItemFeatureBinding(view as ConstraintLayout, icon, action, description, title)
                            return FeatureViewHolder(binding)
                        }
                    }
                }
            }
        }
        /**
         * Reached only when one of the lookups returned null.
         */
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: FeatureViewHolder, position: Int) {
        holder.binding.icon.setImageResource(items[position].icon)
        // The item's color field is read as a color resource id, not a color value, because
        // getColorStateList resolves it as a resource.
        holder.binding.icon.imageTintList = context.resources.getColorStateList(
            items[position].color
        )
        holder.binding.title.text = items[position].title
        holder.binding.description.text = items[position].description
        holder.binding.action.text = items[position].action
        // A new listener is made on every bind and carries the position at bind time.
        holder.itemView.setOnClickListener (ItemOpenListener(this,position))
    }

    override fun getItemCount(): Int = items.size
}
