/*
 * Makes the large-files screen's bodyContainer visible; HideAnimationListener sets it GONE again.
 */
package largefiles

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.nortaro.xfoldx.largefileorarchives.LargeOrAchivesFilesActivity

/** Shows the selection bar as it starts sliding in. */
class SelectionAnimationListener(private val activity: LargeOrAchivesFilesActivity) : AnimatorListenerAdapter() {
    /**
     * Visibility is set at the start, not the end, so the bar is seen while it slides in.
     */
    override fun onAnimationStart(animation: Animator) {
        activity.binding.bodyContainer.visibility = View.VISIBLE
    }
}
