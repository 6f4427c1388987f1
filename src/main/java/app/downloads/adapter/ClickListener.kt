/*
 * Routes a tap on a row to an action chosen by which adapter built the listener and by the row's
 * position. Each constructor stores the adapter, the position and a type flag: 0 for a
 * ToolGridAdapter tile and 1 for a FileListAdapter row. onClick branches on that flag. For tiles,
 * positions 0 to 6 each start a different screen from the adapter's context. For file rows, the
 * stored item's buckedId and displayName go to the adapter's onMenuAction callback.
 */
package app.downloads.adapter

import adapter.FileListAdapter
import android.app.Activity
import android.content.Intent
import android.os.Environment
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ads.InterstitialManager
import com.nortaro.xfoldx.bean.FileBean
import com.nortaro.xfoldx.ftpTransfer.FtpActivity
import com.nortaro.xfoldx.internalStorage.StorageActivity
import com.nortaro.xfoldx.largefileorarchives.LargeOrAchivesFilesActivity
import com.nortaro.xfoldx.qrcode.CodeActivity
import com.nortaro.xfoldx.safefolder.SafeFolderActivity
import com.nortaro.xfoldx.similarPhoto.SimilarPhotoActivity
import com.nortaro.xfoldx.similarPhoto.blurryPicture.BlurryPictureActivity

class ClickListener : View.OnClickListener {
    private var position = 0
    /**
     * Stored as the base adapter type, so onClick casts it back to ToolGridAdapter or
     * FileListAdapter based on type. The casts hold because the same constructor always sets both
     * fields together.
     */
    private var adapter: RecyclerView.Adapter<*>? = null
    /**
     * Selects the branch in onClick. The constructors always overwrite this default, setting 1 for
     * file rows and 0 for tool tiles.
     */
    private var type = 1

    constructor(
        adapter: FileListAdapter,
        position: Int
    ) {
        this.position = position
        this.adapter = adapter
        this.type = 1
    }

    constructor(position: Int, adapter: ToolGridAdapter) {
        this.position = position
        this.adapter = adapter
        this.type = 0
    }

    override fun onClick(v: View) {
        if (type == 0) {
            // The position here is the tile index fixed when ToolGridAdapter bound the row. Any
            // position outside 0 to 6 matches no case, so nothing happens.
            when (position) {
                0 ->
                    (adapter as ToolGridAdapter).context.startActivity(
                        Intent(
                            (adapter as ToolGridAdapter).context,
                            CodeActivity::class.java
                        )
                    )

                1 -> {
                    val intent =
                        Intent((adapter as ToolGridAdapter).context, StorageActivity::class.java)
                    // The folder path is built from the external storage root; for example, a root
                    // of /sdcard gives the extra /sdcard/Pictures/Screenshots.
                    intent.putExtra("FILE_PATH", Environment.getExternalStorageDirectory().path + "/Pictures/Screenshots")
                    (adapter as ToolGridAdapter).context.startActivity(intent)
                    // The cast requires the adapter's context to be an Activity. Any other context
                    // throws ClassCastException here, after StorageActivity has already been
                    // started.
                    val activity = (adapter as ToolGridAdapter).context as Activity
                    // The shared instance is created lazily on the first tap of this tile. Once it
                    // is set, later taps reuse the existing instance.
                    if (InterstitialManager.instance == null) {
                        InterstitialManager.instance =
                            InterstitialManager(activity)
                    }
                    InterstitialManager.instance?.showAdIfReady()
                }

                2 ->
                    (adapter as ToolGridAdapter).context.startActivity(
                        Intent(
                            (adapter as ToolGridAdapter).context,
                            SimilarPhotoActivity::class.java
                        )
                    )

                3 ->
                    (adapter as ToolGridAdapter).context.startActivity(
                        Intent(
                            (adapter as ToolGridAdapter).context,
                            BlurryPictureActivity::class.java
                        )
                    )

                4 ->
                    (adapter as ToolGridAdapter).context.startActivity(
                        Intent(
                            (adapter as ToolGridAdapter).context,
                            SafeFolderActivity::class.java
                        )
                    )

                5 ->
                    (adapter as ToolGridAdapter).context.startActivity(
                        Intent(
                            (adapter as ToolGridAdapter).context,
                            FtpActivity::class.java
                        )
                    )

                6 ->
                    LargeOrAchivesFilesActivity.start(
                        (adapter as ToolGridAdapter).context
                    )
            }
        } else {
            // position indexes the adapter's items list as it is at click time. The !! on
            // onMenuAction, buckedId and displayName means a null in any of them throws
            // NullPointerException.
            val item: FileBean = (adapter as FileListAdapter).items[position]
            (adapter as FileListAdapter).onMenuAction!!.invoke(
                item.buckedId!!,
                item.displayName!!
            )
        }
    }
}
