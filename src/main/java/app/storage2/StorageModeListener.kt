package app.storage2

import com.nortaro.xfoldx.internalStorage.StorageActivity

class StorageModeListener(private val activity: StorageActivity) : (Int) -> Unit {
    override fun invoke(idx: Int) {
        // Indices 0 and 1 pass straight to showNewNameDialog. Others are ignored.
        when (idx) {
            0 -> activity.showNewNameDialog(0)
            1 -> activity.showNewNameDialog(1)
        }
    }
}
