package app.permission

/**
 * Receives whether every requested runtime permission was granted.
 */
class PermissionListener(private val onResult: (Boolean) -> Unit) {
    fun onResult(allGranted: Boolean) = onResult.invoke(allGranted)
}
