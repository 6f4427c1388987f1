/*
 * Declares a single callback that receives an adapter together with one of its view holders.
 */
package app.recycler

import androidx.recyclerview.widget.RecyclerView

interface ViewHolderCallback {
    fun onHolderEvent(adapter: RecyclerView.Adapter<*>, holder: RecyclerView.ViewHolder)
}
