/*
 * Holds a selected adapter position, starting at NO_POSITION, and an empty selection hook that
 * subclasses may override.
 */
package app.recycler

import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class SelectableViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    var selectedPosition = RecyclerView.NO_POSITION

    /**
     * 默认不处理，子类根据情况重载执行相应处理
     */
    open fun selectPosition(position: Int) {
    }
}
