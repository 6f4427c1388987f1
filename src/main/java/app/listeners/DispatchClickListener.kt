/*
 * Runs one of eight handlers picked by action: skip the music track, report lost storage access to
 * the main screen, prepare an extraction folder, close a PIN dialog, open the privacy page from
 * settings, close an alert, move the battery saver screen to its optimisation step, or, for any
 * other value, finish the video player. Each branch casts owner to the type it needs, so a wrong
 * pairing throws ClassCastException.
 */
package app.listeners

import android.app.AlertDialog
import android.graphics.Color
import android.view.View
import app.downloads.adapter.HomeAdapter
import app.dialog.BottomExtractDialog
import app.dialog.ForgotPinDialog
import com.nortaro.musicplayer.MusicInterface
import com.nortaro.xfoldx.MainActivity
import com.nortaro.xfoldx.toolkit.BatterySaverActivity
import com.nortaro.xfoldx.videoplayer.PlayerActivity
import com.zalratec.office.R
import ui.SettingsFragment
import util.StatusBarUtil
import java.io.File

/** Click listener shared by several screens; [action] selects the handler run for [owner]. */
class DispatchClickListener(private val owner: Any, private val action: Int) : View.OnClickListener {
    override fun onClick(it: View) {
        when (action) {
            0 -> {
                owner as MusicInterface
                // Any error from skipping the track is swallowed, so the click then does nothing.
                try {
                    owner.skipTrack(true)
                } catch (e: Exception) {
                }
            }

            1 -> {
                ((owner as HomeAdapter).context as MainActivity).onStorageAccessChanged(false)
            }

            2 -> {
                owner as BottomExtractDialog
                // The folder is the archive's name without its extension, beside it, e.g.
                // "/sdcard/my.docs/a.zip" gives "/sdcard/my.docs/a".
                var folderPath =
                    File(owner.filePath).let { File(it.parent, it.nameWithoutExtension).path }
                val folder = File(folderPath)
                // If the folder already exists it is reused as it is.
                if (!folder.exists()) {
                    folder.mkdirs()
                }

                // The dialog gets the folder path whether it existed before or was just created.
                owner.setDestinationPath(folder.path)
            }

            3 -> {
                (owner as ForgotPinDialog).dismiss()
            }

            4 -> {
                (owner as SettingsFragment).openUrl("https://privacy-policy.example/home")
            }

            5 -> {
                (owner as AlertDialog).dismiss()
            }

            6 -> {
                owner as BatterySaverActivity
                val view = owner.binding.contentLayout
                // Hiding the content and turning the toolbar white with black text prepares the
                // screen for the step 1 animation.
                view.visibility = View.GONE
                StatusBarUtil.setColor(owner, Color.WHITE)
                owner.binding.toolbar.setBackgroundColor(Color.WHITE)
                owner.binding.toolbar.setTitleTextColor(Color.BLACK)
                owner.binding.toolbar.setNavigationIcon(R.drawable.ic_back)
                owner.binding.titleView.setText(R.string.battery_optimization_quest)
                owner.binding.animationView.setImageAssetsFolder("battery_optimization/images/")
                owner.binding.animationView.setAnimation("battery_optimization/data.json")
                owner.binding.animationView.playAnimation()
                // A repeat count of 0 plays the animation once.
                owner.binding.animationView.setRepeatCount(0)


                // currentStep is set before playStep(1), so the activity's state matches the step
                // it shows.
                owner.currentStep = 1
                owner.playStep(1)
            }

            else -> (owner as PlayerActivity).finish()
        }
    }

}
