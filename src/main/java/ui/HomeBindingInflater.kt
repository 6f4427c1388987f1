/*
 * Inflates the home layout and builds its FragmentHomeBinding, serving as the three-argument
 * inflater function that BaseBindingFragment takes. It looks up the ad container and then the
 * recycler view. If either is missing, it raises NullPointerException naming that view's resource.
 */
package ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.nortaro.xfoldx.R
import com.nortaro.xfoldx.databinding.FragmentHomeBinding

object HomeBindingInflater : Function3<LayoutInflater, ViewGroup?, Boolean, FragmentHomeBinding> {
    public override fun invoke(
        p1: LayoutInflater,
        p2: ViewGroup?,
        p3: Boolean,
    ): FragmentHomeBinding {
        // The view is inflated unattached and added only when p3 asks for it, and p2 must then be
        // non-null or !! throws.
        val root: View = p1.inflate(R.layout.fragment_home, p2, false)
        if (p3) {
            p2!!.addView(root)
        }
        // id tracks the lookup in progress, so the exception names the first missing view.
        var id: Int = R.id.ad_container
        val adContainer: FrameLayout? = ViewBindings.findChildViewById(root, id)
        if (adContainer != null) {
            id = R.id.recycler_view
            val recyclerView: RecyclerView? = ViewBindings.findChildViewById(root, id)
            if (recyclerView != null) {
                return FragmentHomeBinding(root as LinearLayout, adContainer, recyclerView)
            }
        }
        throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(id)))
    }
}
