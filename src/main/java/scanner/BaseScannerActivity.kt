package scanner

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import com.nortaro.xfoldx.R
import qr.ScanResult

/**
 * A screen that scans codes with the back camera: the layout holds a PreviewView (preview_view)
 * and may hold an overlay (scan_overlay); the subclass sets the scanner up in initScanner.
 */
abstract class BaseScannerActivity : AppCompatActivity() {
    lateinit var scanner: CaptureManager
    lateinit var previewView: PreviewView
    var overlayView: View? = null

    private val cameraPermission = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) scanner.start()
    }

    abstract fun getLayoutId(): Int

    abstract fun initScanner()

    /** A code was read; returns whether the screen took it. */
    abstract fun onCodeScanned(result: ScanResult?): Boolean

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        previewView = findViewById<PreviewView>(R.id.preview_view)!!
        overlayView = findViewById<View>(R.id.scan_overlay)
        initScanner()
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            scanner.start()
        } else {
            cameraPermission.launch(Manifest.permission.CAMERA)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (::scanner.isInitialized) scanner.stop()
    }
}
