package app.base

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

/**
 * Hands each result of the activity's launcher to its handleResult hook.
 */
class StartResultHandler(private val activity: BaseResultActivity) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        activity.handleResult(result.resultCode, result.data)
    }
}
