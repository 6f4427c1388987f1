/*
 * Handles view clicks by picking an action from the mode number given at construction, then
 * casting target to the type that mode expects. If mode and target type don't match, a
 * ClassCastException is thrown when the view is clicked, not when the handler is built. Modes 0 to
 * 6 each have their own branch. Any other value takes the junk-clean branch, which starts
 * CleanActivity, deletes the selected items and finishes the activity.
 */
package app.di

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.ShortcutManager
import android.util.Log
import android.view.View
import utils.ActivityUtils
import app.common.ShortcutCreateCallback
import app.applist.TypeFragment
import app.dialog.ChooserDialog
import app.dialog.OptionsDialog
import app.dialog.RateDialogFragment
import app.downloads.adapter.HomeAdapter
import com.ironsource.sdk.mediation.R
import com.nortaro.xfoldx.AboutActivity
import com.nortaro.xfoldx.categories.TypeActivity
import com.nortaro.xfoldx.ftpTransfer.FtpActivity
import com.nortaro.xfoldx.internalStorage.StorageActivity
import com.nortaro.xfoldx.junkclean.CleanActivity
import com.nortaro.xfoldx.toolkit.CleanJunkActivity
import java.io.File

class ClickHandler(val target: Any, val mode: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (mode) {

            0 -> { // AboutActivity
                val activity = target as AboutActivity
                activity.finish()
            }

            1 -> { // HomeAdapter
                val adapter = target as HomeAdapter
                // The context is cast to Activity, so a non-Activity context throws here.
                // StorageActivity is started only while that activity is still alive.
                if (ActivityUtils.isActivityAlive(adapter.context as Activity)) {
                    val intent = Intent(adapter.context, StorageActivity::class.java)
                    adapter.context.startActivity(intent)
                }
            }

            2 -> { // TypeFragment
                val fragment = target as TypeFragment

                val title: String
                val type: Int
                val icon: Int

                // Fragment types 1, 2 and 3 each map to a category title, a type number and an
                // icon. Any other type falls back to the app name, with type 0 and icon 0.
                when (fragment.type) {
                    3 -> {
                        title = fragment.resources.getString(2131886295) // R.string.category_audio
                        type = 3; icon = 2131231365
                    }
                    2 -> {
                        title = fragment.resources.getString(2131886301) // R.string.category_video
                        type = 2; icon = 2131231373
                    }
                    1 -> {
                        title = fragment.resources.getString(2131886300) // R.string.category_images
                        type = 1; icon = 2131231368
                    }
                    else -> {
                        title = fragment.resources.getString(R.string.app_name)
                        type = 0; icon = 0
                    }
                }

                val intent = Intent(fragment.requireActivity(), TypeActivity::class.java).apply {
                    action = Intent.ACTION_VIEW
                    // The type_number extra carries the chosen type into the TypeActivity intent,
                    // which the shortcut callback receives.
                    putExtra("type_number", type)
                }

                val context = fragment.requireActivity()
                val shortcutManager = context.getSystemService(ShortcutManager::class.java)
                val dialog = ChooserDialog(context)

                // The same title string fills both text arguments of the callback. The callback is
                // set before show(), so it is in place while the chooser is visible.
                dialog.callback =
                    ShortcutCreateCallback(
                        shortcutManager,
                        context,
                        title,
                        title,
                        intent,
                        icon
                    )
                dialog.show()
            }

            3 -> { // OptionsDialog
                val dialog = target as OptionsDialog
                // The callback may be null. Either way the dialog is dismissed, after the
                // callback, if present, runs with 1.
                dialog.callback?.invoke(1)
                dialog.dismiss()
            }

            4 -> { // RateDialogFragment
                val dialog = target as RateDialogFragment
                dialog.setRating(4)
            }

            5 -> { // FtpActivity
                val ftp = target as FtpActivity
                // Starts the server if serverRunning is false at click time, otherwise stops it.
                if (!ftp.serverRunning) ftp.startServer()
                else ftp.stopServer()
            }

            6 -> { // StorageActivity
                val dialog = target as AlertDialog
                dialog.dismiss()
            }

            else -> { // CleanJunkActivity
                val activity = target as CleanJunkActivity
                // The CleanActivity start request is issued before any selected item is processed.
                activity.startActivity(
                    Intent(activity, CleanActivity::class.java)
                )

                // The adapter!! assertion throws if the activity has no adapter. Every selected
                // item with a non-null path, in every section, is passed to deleteOrMeasure with
                // true. If one item throws, the error is logged and the loop continues with the
                // next item.
                val adapter = activity.adapter!!
                for (section in adapter.sectionItems.entries) {
                    for (item in section.value) {
                        if (item.isSelected) {
                            try {
                                item.path?.let {
                                    activity.deleteOrMeasure(true, File(it))
                                }
                            } catch (e: Exception) {
                                Log.e("JunkCleanActivity", "delete error ${e.message}")
                            }
                        }
                    }
                }

                // Finishes only after every section has been walked.
                activity.finish()
            }
        }
    }
}
