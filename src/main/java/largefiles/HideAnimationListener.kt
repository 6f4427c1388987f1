package largefiles

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.nortaro.xfoldx.largefileorarchives.LargeOrAchivesFilesActivity

/** Hides the selection bar once it has slid out. */
class HideAnimationListener(private val activity: LargeOrAchivesFilesActivity) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        activity.binding.bodyContainer.visibility = View.GONE
    }
}
