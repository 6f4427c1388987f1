/*
 * Runs a camera code scanner that opens scanned http or https links in a browser chooser, and
 * picks a status bar colour from the saved or system night mode. initScanner builds a
 * CaptureManager over previewView with a continuous, beeping configuration. Each decoded result
 * reaches onCodeScanned, which turns decoding off after the first result it handles. scanLauncher
 * passes content chosen through GetContent to ParseCodeCallback.
 */
package com.nortaro.xfoldx.qrcode

import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.widget.ImageView

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat

import com.nortaro.xfoldx.R

import decoder.DecoderConfig
import app.listeners.MultiClickListener
import qr.ScanResult
import result.ScanResultHandler
import scan.ParseCodeCallback
import scanner.BaseScannerActivity
import scanner.CaptureManager
import scanner.ScanConfig
import scanner.ScanMode
import util.StatusBarUtil

class CodeActivity : BaseScannerActivity() {

    /**
     * Built as a property initializer, so it is registered before the activity starts, which
     * registerForActivityResult requires.
     */
    val scanLauncher: ActivityResultLauncher<String> = registerForActivityResult(
        ActivityResultContracts.GetContent(),
        ParseCodeCallback(this)
    )

    /**
     * While false, onCodeScanned neither opens links nor stops decoding, and it returns false.
     */
    var scanEnabled = true

    companion object Holder

    override fun getLayoutId(): Int {
        return R.layout.layout_scanner_activity
    }

    /**
     * The !! throws on a null result while scanEnabled is true. Turning decodeEnabled off after
     * the first handled result keeps continuous scanning from reopening the chooser for the same
     * code.
     */
    override fun onCodeScanned(result: ScanResult?): Boolean {
        if (scanEnabled) {
            openInBrowser(result!!.text)
            scanner.decodeEnabled = false
        }
        return scanEnabled
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val prefs = getSharedPreferences(
            "night_mode_state_sp", MODE_PRIVATE
        )
        // -1 means no saved choice, so the system uiMode decides; a saved 2 means night and any
        // other saved value means day.
        val mode = prefs.getInt("night_mode_state_sp", -1)
        val isNight: Boolean
        isNight = if (mode != -1) {
            mode == 2
        } else {
            val currentNightMode = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
            currentNightMode == Configuration.UI_MODE_NIGHT_YES
        }
        if (!isNight) {
            StatusBarUtil.setStatusBarColor(
                this@CodeActivity,
                ContextCompat.getColor(this@CodeActivity, R.color.activity_qr_code)
            )
            // Only the day branch calls setLightStatusBar.
            StatusBarUtil.setLightStatusBar(this@CodeActivity)
        } else {
            StatusBarUtil.setStatusBarColor(
                this@CodeActivity,
                ContextCompat.getColor(this@CodeActivity, R.color.titlebar_night)
            )
        }
        findViewById<ImageView>(R.id.close_qr_code_btn)?.setOnClickListener(MultiClickListener(this, 4))
    }

    override fun initScanner() {
        scanner = CaptureManager(this, previewView)
        scanner.activity = this
        val config = ScanConfig()
        config.mode = ScanMode.DEFAULT
        config.continuousScan = true
        config.beep = true
        config.scanAreaRatio = 0.8f
        config.flash = false

        val hud = scanner.hud
        hud?.showHint = true
        hud?.showTitle = true

        scanner.apply {
            resultHandler = ScanResultHandler(this@CodeActivity)
            flashEnabled = false
            beepEnabled = true
            viewfinder?.cornerLength = 45f
            viewfinder?.frameSize = 100f
            overlayView = this@CodeActivity.overlayView
            // The laser line is shown only when an overlay view exists.
            viewfinder?.showLaser = this@CodeActivity.overlayView != null
            activity = this@CodeActivity
            // The ScanConfig values reach the scanner only through this DecoderConfig, which is
            // why config is filled in first.
            decoderConfig = DecoderConfig(config)
            decodeEnabled = true
        }
    }

    fun openInBrowser(data: String) {
        // Only http and https text is acted on; any other text, e.g. plain words, does nothing,
        // although onCodeScanned has already turned decoding off.
        if (data.startsWith("http://") || data.startsWith("https://")) {
            val intent = Intent()
            intent.action = "android.intent.action.VIEW"
            intent.data = Uri.parse(data)
            startActivity(Intent.createChooser(intent, "Please Choose a Browser"))
        }
    }
}
