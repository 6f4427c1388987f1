/*
 * Provides an activity base that resizes the window for the soft keyboard and registers a
 * StartActivityForResult launcher handled by StartResultHandler. Subclasses launch through
 * getRegisterLauncher and may override handleResult, which is empty by default.
 */
package app.base

import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity

abstract class BaseResultActivity: AppCompatActivity() {
    /**
     * Assigned in onCreate, so calling getRegisterLauncher before super.onCreate has run throws
     * because the field is still uninitialised.
     */
    private lateinit var register:ActivityResultLauncher<Intent>


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        register = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            StartResultHandler(this)
        )
    }
    open fun handleResult(resultCode: Int, data: Intent?) {}


     fun getRegisterLauncher():ActivityResultLauncher<Intent>{
        return register
    }
}
