/*
 * Robolectric tests of the code-scanning screen. pickQr draws a QR image for a text with ZXing,
 * saves it as a PNG in the cache directory, and feeds its file URI back as the result of the
 * screen's picture request. It returns whatever the screen starts next. The first test checks that
 * a URL opens a browser chooser, while plain text starts nothing and is shown in a dialog. The
 * second test registers a fake back camera through camera2 shadows, then polls CameraX until the
 * camera reports OPEN or ten seconds pass.
 */
package com.nortaro.xfoldx.qrcode

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.ImageFormat
import android.graphics.Rect
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.net.Uri
import android.util.Size
import android.view.View
import androidx.camera.core.CameraState
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.test.core.app.ApplicationProvider
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.nortaro.xfoldx.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.StreamConfigurationMapBuilder
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
class CodeActivityTest {

    /** Picks [text] as a QR picture through the screen's picture button; returns the started chooser. */
    private fun pickQr(activity: CodeActivity, text: String): Intent? {
        // The button with id close_qr_code_btn is the one that starts the picture picker. The code
        // checks this right after by expecting ACTION_GET_CONTENT.
        activity.findViewById<View>(R.id.close_qr_code_btn).performClick()
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200)
        val image = BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB)
        // Set modules become black pixels and all others white, which gives a 200x200 QR image the
        // screen can decode.
        for (x in 0 until 200) for (y in 0 until 200) image.setRGB(x, y, if (matrix[x, y]) 0 else 0xffffff)
        // The name depends on the text length, so the two picks in one test use different files:
        // 25 characters for the URL and 11 for the plain words.
        val png = File(activity.cacheDir, "qr${text.length}.png")
        ImageIO.write(image, "png", png)
        // Clears the picker intent already recorded, so the value returned below can only be
        // something started by decoding.
        shadowOf(activity).clearNextStartedActivities()
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(png)))
        ShadowLooper.idleMainLooper()
        // Null means decoding started no activity.
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun pickedQrPictureShowsItsTextAndOpensUrlsInABrowserChooser() {
        val activity = Robolectric.buildActivity(CodeActivity::class.java).setup().get()

        val chooser = pickQr(activity, "https://example.org/a?b=1")!!
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val view = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("https://example.org/a?b=1", view.dataString)

        // Plain text starts nothing, and the decoded words appear as the latest dialog's message.
        assertNull(pickQr(activity, "plain words"))
        assertEquals("plain words", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)
    }

    @Test
    fun withCameraPermissionTheScannerOpensTheBackCamera() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // A back camera as camera2 describes it, with a size for the preview and the analysis.
        val characteristics = ShadowCameraCharacteristics.newCameraCharacteristics()
        shadowOf(characteristics).apply {
            set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK)
            set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED)
            set(CameraCharacteristics.SENSOR_ORIENTATION, 90)
            set(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE, Rect(0, 0, 320, 240))
            set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, StreamConfigurationMapBuilder.newBuilder()
                .addOutputSize(ImageFormat.PRIVATE, Size(320, 240)).addOutputSize(ImageFormat.YUV_420_888, Size(320, 240)).build())
        }
        // Camera id "0" is the only camera registered, so availableCameraInfos[0] below refers to
        // it.
        shadowOf(app.getSystemService(CameraManager::class.java)).addCamera("0", characteristics)

        val screen = Robolectric.buildActivity(CodeActivity::class.java).setup()
        val cameras = ProcessCameraProvider.getInstance(screen.get())
        // Ten seconds from now, in nanoseconds. The loop fails with "camera not opened" after
        // this.
        val deadline = System.nanoTime() + 10_000_000_000L
        // Waits until the CameraX provider future has finished and the first camera's state type
        // is OPEN. Each pass idles the main looper, so that posted camera callbacks run.
        while (!(cameras.isDone && cameras.get().availableCameraInfos[0].cameraState.value!!.type == CameraState.Type.OPEN)) {
            assertTrue("camera not opened", System.nanoTime() < deadline)
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
        // Destroying the screen lets its lifecycle release the camera bound to it.
        screen.destroy()
    }
}
