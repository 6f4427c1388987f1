package app.base

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

/**
 * Called when the all-files access settings screen returns; the activity then re-checks access.
 */
class ActivityResultHandler(private val activity: BaseBindingActivity<*>) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        activity.handleActivityResult(activity)
    }
}
