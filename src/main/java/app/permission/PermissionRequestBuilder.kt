package app.permission

import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts

/**
 * Requests runtime permissions at any point of the activity's life: the launcher is registered
 * on the activity's result registry for this one request and unregistered when it answers.
 */
class PermissionRequestBuilder(private val activity: ComponentActivity) {
    private var permissions: Array<out String> = emptyArray()

    fun permissions(vararg permissions: String): PermissionRequestBuilder {
        this.permissions = permissions
        return this
    }

    fun request(listener: PermissionListener) {
        var launcher: ActivityResultLauncher<Array<String>>? = null
        launcher = activity.activityResultRegistry.register(
            "permissions#" + System.identityHashCode(this),
            ActivityResultContracts.RequestMultiplePermissions()
        ) { results ->
            launcher?.unregister()
            listener.onResult(results.isNotEmpty() && results.values.all { it })
        }
        launcher.launch(arrayOf(*permissions))
    }
}
