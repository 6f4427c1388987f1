package utils

import android.os.Environment
import android.os.StatFs

/**
 * Capacity of the shared external storage; 0 while it is not mounted.
 */
object StorageStats {
    fun getTotalSize(): Long {
        if (Environment.getExternalStorageState() != Environment.MEDIA_MOUNTED) return 0
        return StatFs(Environment.getExternalStorageDirectory().path).totalBytes
    }
}
