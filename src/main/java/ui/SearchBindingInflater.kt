/*
 * Inflates the search layout and builds its FragmentSearchBinding, serving as the three-argument
 * inflater function that BaseBindingFragment takes. Each required view is looked up by ID in a
 * fixed order, and every lookup depends on the previous one succeeding. Only when all of them are
 * found is the binding built. Otherwise it throws NullPointerException naming the first view that
 * was missing. The binding holds the root plus nine views, including the flow layout that
 * SearchFragment fills with history chips.
 */
package ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.nortaro.xfoldx.R
import com.nortaro.xfoldx.databinding.FragmentSearchBinding
import com.nortaro.xfoldx.search.TextFlowLayout
import com.zyao89.view.zloading.ZLoadingView

object SearchBindingInflater : Function3<LayoutInflater, ViewGroup?, Boolean, FragmentSearchBinding> {
    public override fun invoke(
        p1: LayoutInflater,
        p2: ViewGroup?,
        p3: Boolean,
    ): FragmentSearchBinding {
        // The view is inflated unattached and added to p2 only when p3 is true, and p2 must then
        // be non-null or !! throws.
        val root: View = p1.inflate(R.layout.fragment_search, p2, false)
        if (p3) {
            p2!!.addView(root)
        }
        // id is updated before each lookup, so a failed check leaves it holding the first missing
        // view's ID. For example, a layout without flowLayout stops at that step, and the message
        // names flowLayout's resource.
        var id: Int = R.id.ad_container
        val adContainer: FrameLayout? = ViewBindings.findChildViewById(root, id)
        if (adContainer != null) {
            id = R.id.file_recycler
            val fileRecycler: RecyclerView? = ViewBindings.findChildViewById(root, id)
            if (fileRecycler != null) {
                id = R.id.flowLayout
                val flowLayout: TextFlowLayout? = ViewBindings.findChildViewById(root, id)
                if (flowLayout != null) {
                    id = R.id.imgIcon
                    val imgIcon: ImageView? = ViewBindings.findChildViewById(root, id)
                    if (imgIcon != null) {
                        id = R.id.main_header
                        val mainHeader: RelativeLayout? = ViewBindings.findChildViewById(root, id)
                        if (mainHeader != null) {
                            id = R.id.noDataFound
                            val noDataFound: LinearLayout? = ViewBindings.findChildViewById(root, id)
                            if (noDataFound != null) {
                                // Order matters only for which ID the exception reports when
                                // several views are absent.
                                id = R.id.loadingView
                                val loadingView: ZLoadingView? = ViewBindings.findChildViewById(root,
                                        id)
                                if (loadingView != null) {
                                    id = R.id.searchView
                                    val searchView: SearchView? = ViewBindings.findChildViewById(root,
                                            id)
                                    if (searchView != null) {
                                        id = R.id.textView
                                        val textView: TextView? = ViewBindings.findChildViewById(root,
                                                id)
                                        if (textView != null) {
                                            // The root is cast to ConstraintLayout, so
                                            // fragment_search must have that as its top element or
                                            // the cast throws ClassCastException.
                                            return FragmentSearchBinding(root as ConstraintLayout,
                                                    adContainer, fileRecycler, flowLayout, imgIcon,
                                                    mainHeader, noDataFound, loadingView,
                                                    searchView)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when some lookup returned null; getResourceName turns the numeric
        // ID into a readable resource name for the message.
        throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(id)))
    }
}
