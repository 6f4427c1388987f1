/*
 * Owns a scanner screen's camera session. start binds a preview and a keep-latest analysis use
 * case to the activity once the camera provider is ready. Frames are decoded on one background
 * thread, and a hit returns to the UI thread through onDecoded, which may pause decoding, beep and
 * call the handler. The Viewfinder added beside the preview draws its frame from the config's
 * scanAreaRatio and the ScanHud flags, and stop unbinds the camera and ends the thread.
 */
package scanner

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.media.AudioManager
import android.media.ToneGenerator
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import com.google.zxing.PlanarYUVLuminanceSource
import decoder.DecoderConfig
import qr.ScanResult
import result.ScanResultHandler
import java.util.concurrent.Executors
import kotlin.math.min

/**
 * Runs the camera for a scanner screen: the preview in [previewView], each frame decoded with
 * [decoderConfig] while [decodeEnabled], a result beeped and handed to [resultHandler].
 */
class CaptureManager(var activity: BaseScannerActivity, private val previewView: PreviewView) {
    /**
     * Cleared by onDecoded unless continuous scan is on, and set again when ScanResultHandler's
     * dialog closes. It is checked both before a frame is decoded and again on the UI thread.
     */
    var decodeEnabled = true
    var resultHandler: ScanResultHandler? = null
    /**
     * The torch goes on if this or the config's flash is set, read once in start.
     */
    var flashEnabled = false
    var beepEnabled = false
    var overlayView: View? = null
    var decoderConfig = DecoderConfig(ScanConfig())

    /** Texts drawn with the frame. */
    val hud: ScanHud? = ScanHud()

    /** The frame drawn over the preview around the scan area. */
    val viewfinder: Viewfinder? = Viewfinder(activity, this).also {
        (previewView.parent as? ViewGroup)?.addView(it, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    private val analysisExecutor = Executors.newSingleThreadExecutor()
    private var cameraProvider: ProcessCameraProvider? = null

    fun start() {
        val future = ProcessCameraProvider.getInstance(activity)
        // Runs on the main executor, where CameraX binding has to happen.
        future.addListener({
            try {
                val provider = future.get()
                val preview = Preview.Builder().build()
                preview.setSurfaceProvider(previewView.surfaceProvider)
                // Keep-only-latest drops frames that arrive while one is being decoded, so slow
                // decodes don't queue up.
                val analysis = ImageAnalysis.Builder()
                    .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST).build()
                analysis.setAnalyzer(analysisExecutor) { analyze(it) }
                provider.unbindAll()
                val camera = provider.bindToLifecycle(activity, CameraSelector.DEFAULT_BACK_CAMERA, preview, analysis)
                camera.cameraControl.enableTorch(flashEnabled || decoderConfig.config.flash)
                cameraProvider = provider
            } catch (e: Exception) {
                Log.w("CaptureManager", "camera unavailable", e)
            }
        }, ContextCompat.getMainExecutor(activity))
    }

    fun stop() {
        cameraProvider?.unbindAll()
        analysisExecutor.shutdown()
    }

    /** Decodes the frame's luminance (its first plane). */
    private fun analyze(image: ImageProxy) {
        // use closes the frame on every path, including the early returns, so CameraX can deliver
        // the next one.
        image.use {
            if (!decodeEnabled) return
            val plane = it.planes[0]
            val data = ByteArray(plane.buffer.remaining())
            plane.buffer.get(data)
            // Uses the row stride as the data width, because plane rows may be padded past the
            // image width; the crop is the full width by height.
            val source = PlanarYUVLuminanceSource(data, plane.rowStride, it.height, 0, 0, it.width, it.height, false)
            val result = decoderConfig.decode(source) ?: return
            // Checked again on the UI thread, since a result shown meanwhile may have paused
            // decoding while this frame was still being decoded.
            activity.runOnUiThread { if (decodeEnabled) onDecoded(result) }
        }
    }

    /** A code was read from the camera or from a picture. */
    fun onDecoded(result: ScanResult) {
        // Pausing here keeps later frames from stacking dialogs, and the handler's dismiss
        // listener turns decoding back on.
        if (!decoderConfig.config.continuousScan) decodeEnabled = false
        if (beepEnabled || decoderConfig.config.beep) {
            ToneGenerator(AudioManager.STREAM_NOTIFICATION, 80).startTone(ToneGenerator.TONE_PROP_BEEP, 150)
        }
        resultHandler?.handle(result)
    }
}

/** What the scanner writes beside its frame. */
class ScanHud {
    var showHint = false
    var showTitle = false
}

/**
 * The scan frame: corners [cornerLength] px long around [frameSize] percent of the scan area, a
 * laser line across it, the title above and the hint below.
 */
class Viewfinder(context: Context, private val manager: CaptureManager) : View(context) {
    var cornerLength = 40f
    var frameSize = 100f
    var showLaser = false
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        strokeWidth = 6f
        textSize = 40f
        textAlign = Paint.Align.CENTER
    }

    override fun onDraw(canvas: Canvas) {
        // Side of the centred square frame. For example, a 1080x1920 view with ratio 1 and
        // frameSize 100 gives 1080, so left is 0 and top is 420.
        val side = min(width, height) * manager.decoderConfig.config.scanAreaRatio * frameSize / 100f
        val left = (width - side) / 2
        val top = (height - side) / 2
        val right = left + side
        val bottom = top + side
        // Each corner gets two strokes pointing inward: dx is +1 on the left edge and -1 on the
        // right, and dy comes from whether y is the top.
        for ((x, y, dx) in listOf(Triple(left, top, 1), Triple(right, top, -1), Triple(left, bottom, 1), Triple(right, bottom, -1))) {
            val dy = if (y == top) 1 else -1
            canvas.drawLine(x, y, x + dx * cornerLength, y, paint)
            canvas.drawLine(x, y, x, y + dy * cornerLength, paint)
        }
        if (showLaser) canvas.drawLine(left, (top + bottom) / 2, right, (top + bottom) / 2, paint)
        if (manager.hud?.showTitle == true) canvas.drawText("Scan code", width / 2f, top - 40f, paint)
        if (manager.hud?.showHint == true) canvas.drawText("Put the code inside the frame", width / 2f, bottom + 60f, paint)
    }
}
