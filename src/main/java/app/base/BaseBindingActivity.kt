/*
 * Provides an activity base that inflates a subclass's view binding, colours the status bar from
 * the stored night-mode setting, and tracks storage access. onCreate is final: it builds the
 * binding, sets it as content, colours the status bar, then reports the current access state
 * through onStorageAccessChanged, so subclasses get a value before any request is made.
 * requestStoragePermission sends the user to the system settings screen on Android 11+ and makes a
 * runtime permission request below that. handleActivityResult reports the state again once that
 * screen returns, and showManageStorageDialog puts an explanatory dialog in front of the request.
 */
package app.base

import android.Manifest
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import app.R
import app.databinding.CardSwitchBinding
import utils.ActivityUtils
import util.StatusBarUtil
import app.permission.PermissionListener
import app.permission.PermissionRequestBuilder

abstract class BaseBindingActivity<B : ViewBinding> : BaseResultActivity()
{
    /**
     * Registered as a field initializer so it exists before the activity is started, which
     * registerForActivityResult requires. Its results go to ActivityResultHandler, built with this
     * activity.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ActivityResultHandler(this)
    )


    /**
     * Assigned in onCreate before onStorageAccessChanged is first called, so subclasses can use it
     * there. Reading it any earlier throws.
     */
    lateinit var binding: B

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = createBinding()
        setContentView(binding.root)

        // Night mode saved in shared preferences; -1 follows the system
        val mode = getSharedPreferences("night_mode_state_sp", MODE_PRIVATE)
            .getInt("night_mode_state_sp", AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)

        // Any stored value other than the three handled modes counts as day. Example: a stored 2
        // (MODE_NIGHT_YES) gives night, and a stored -1 gives night only when the current
        // configuration has the night bit set.
        val isNight = when (mode) {
            AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM ->
                (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
                        Configuration.UI_MODE_NIGHT_YES

            AppCompatDelegate.MODE_NIGHT_NO -> false
            AppCompatDelegate.MODE_NIGHT_YES -> true
            else -> false
        }

        if (!isNight) {
            StatusBarUtil.setStatusBarColor(this, ContextCompat.getColor(this,R.color.status_bar))
            StatusBarUtil.setLightStatusBar(this)
        } else {
            StatusBarUtil.setStatusBarColor(this, ContextCompat.getColor(this,R.color.terminal_status_bar))
        }

        val initialGranted = ActivityUtils.hasStoragePermission(this)

        onStorageAccessChanged(initialGranted)
    }
    abstract fun createBinding(): B

     abstract fun onStorageAccessChanged(granted: Boolean)

    companion object{
        const val DEFAULT_FLAG=0
    }

     /**
      * Acts only on Android 11+, where access is granted from the settings screen; below that it
      * does nothing, because the runtime permission callback reports instead. The true or false
      * result goes to the activity passed in, not to this instance.
      */
     fun handleActivityResult(activity: BaseBindingActivity<*>) {
        Log.e("Tag", "RESULT_BACK")

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (ActivityUtils.hasStoragePermission(activity)) {
                activity.onStorageAccessChanged(true)
                Log.e("TAG", "permission_grant")
            } else {
                activity.onStorageAccessChanged(false)
            }
        }
    }

    @SuppressLint("CheckResult")
     fun requestStoragePermission() {

        // On Android 11+ all-files access can only be granted from the system settings screen. If
        // access is already held, nothing is launched and onStorageAccessChanged is not called
        // again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ) {

            if (!ActivityUtils.hasStoragePermission(this)) {

                Toast.makeText(this,getString(R.string.permission_text),Toast.LENGTH_SHORT).show()
                // The package-specific settings intent is tried first. If launching it throws, the
                // generic all-files access screen is launched through the same launcher instead.
                try {

                    val uri = Uri.parse("package:com.nortaro.xfoldx")

                    val intent = Intent(
                        Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                        uri
                    )
                    permissionLauncher.launch(intent)
                } catch (e: Exception) {

                    val intent = Intent()
                    intent.action = Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION
                    permissionLauncher.launch(intent)
                }
            }

        } else {
            // Below Android 11 the read and write storage permissions are requested at runtime,
            // and the granted flag goes straight to onStorageAccessChanged.
            PermissionRequestBuilder(this)
                .permissions(Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .request(PermissionListener { granted -> onStorageAccessChanged(granted) })
        }

    }

    /**
     * Flips the dialog's switch and then posts itself again on the switch view, so after the first
     * post the flip repeats every second.
     */
    class ToggleRunnable(private val binding: CardSwitchBinding) : Runnable {

        override fun run() {
            // Toggle state
            binding.switchView.isChecked = !binding.switchView.isChecked
            // Loop again after 1 second

            binding.switchView.postDelayed(this, 1000)
        }
    }


     /**
      * On Android 11+ shows an explanatory dialog before the request; older versions skip the
      * dialog and request at once. When isCancelable is true the request runs from the dismiss
      * listener, so any dismissal, including No or back, starts it. When it is false, only Yes
      * starts the request.
      */
     fun showManageStorageDialog(isCancelable: Boolean) {
         if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.R) {
             val dialog = AlertDialog.Builder(this, R.style.AlertDialogTheme).create()
             val backgroundBinding =
                 CardSwitchBinding.inflate(LayoutInflater.from(this), null, false)

             dialog.apply {
                 setView(backgroundBinding.root)
                 backgroundBinding.btnYes.setOnClickListener {
                     dismiss()
                     // A cancelable dialog's dismissal below already starts the request.
                     if (!isCancelable) {
                         requestStoragePermission()
                     }
                 }
                 backgroundBinding.btnNo.setOnClickListener { dismiss() }
                 if (isCancelable) {
                     setOnDismissListener {
                         requestStoragePermission()
                     }
                 }
             }
             val runnable = ToggleRunnable(backgroundBinding)

             // The first flip happens one second after posting; the runnable keeps the cycle going
             // from there.
             backgroundBinding.switchView.postDelayed(runnable, 1000)
             if (!dialog.isShowing) {
                 dialog.show()
             }
         }else{
             requestStoragePermission()
         }
   }




}
