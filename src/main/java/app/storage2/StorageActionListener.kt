/*
 * Maps menu indices 0, 1 and 2 to sort codes 102, 103 and 104; any other index does nothing.
 */
package app.storage2

import com.nortaro.xfoldx.internalStorage.StorageActivity

class StorageActionListener(private val activity : StorageActivity) : (Int) -> Unit {
    override fun invoke(idx : Int) {
        when(idx){
            0-> StorageActivity.sortFiles(activity, 102)
            1-> StorageActivity.sortFiles(activity, 103)
            2-> StorageActivity.sortFiles(activity, 104)
        }
    }
}
