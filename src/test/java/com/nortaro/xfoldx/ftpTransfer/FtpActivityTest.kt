package com.nortaro.xfoldx.ftpTransfer

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.wifi.WifiManager
import android.os.Environment
import android.provider.Settings
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.databinding.ActivityFtpBinding
import com.nortaro.xfoldx.internalStorage.StorageActivity
import org.apache.commons.net.ftp.FTPClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowWifiInfo
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.ConnectException
import java.net.InetAddress
import java.net.Socket

@RunWith(RobolectricTestRunner::class)
class FtpActivityTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    /**
     * Replaces the Wi-Fi NetworkInfo that the ConnectivityManager reports, connected or
     * disconnected.
     */
    private fun setWifi(connected: Boolean) {
        val cm = context.getSystemService(ConnectivityManager::class.java)
        val state = if (connected) NetworkInfo.DetailedState.CONNECTED else NetworkInfo.DetailedState.DISCONNECTED
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI,
            ShadowNetworkInfo.newInstance(state, ConnectivityManager.TYPE_WIFI, 0, true, connected))
    }

    @Before
    fun wifiOnLoopback() {
        setWifi(true)
        val info = ShadowWifiInfo.newInstance()
        shadowOf(info).setInetAddress(InetAddress.getByName("127.0.0.1"))
        shadowOf(context.getSystemService(WifiManager::class.java)).setConnectionInfo(info)
    }

    /**
     * Logs in anonymously and switches to passive mode, so the client opens the data connections
     * to the server; a failed login fails the test.
     */
    private fun client(): FTPClient = FTPClient().apply {
        connect("127.0.0.1", 6350)
        assertTrue(login("anonymous", "test@example.org"))
        enterLocalPassiveMode()
    }

    /**
     * A refused connection shows that nothing listens on 6350; a successful connect fails the
     * test.
     */
    private fun assertPortClosed() {
        try {
            Socket("127.0.0.1", 6350).close()
            fail("port 6350 still open")
        } catch (expected: ConnectException) {
        }
    }

    @Test
    fun startServesExternalStorageToAnonymousClientAndStopClosesPort() {
        val root = Environment.getExternalStorageDirectory().apply { mkdirs() }
        File(root, "hello.txt").writeText("hello ftp")
        val controller = Robolectric.buildActivity(FtpActivity::class.java).setup()
        val binding = controller.get().binding
        // The server must already be listening when performClick returns, since the checks below
        // connect right away.
        binding.toggleButton.performClick()
        try {
            assertEquals(View.VISIBLE, binding.runningView.visibility)
            assertEquals("ftp://127.0.0.1:6350/", binding.urlText.text.toString())
            val ftp = client()
            // hello.txt at the storage root is listed, so the served root is the external storage
            // directory.
            assertTrue(ftp.listNames().contains("hello.txt"))
            val out = ByteArrayOutputStream()
            assertTrue(ftp.retrieveFile("hello.txt", out))
            assertEquals("hello ftp", out.toString())
            // Uploads land in the same root on disk.
            assertTrue(ftp.storeFile("up.txt", "uploaded".byteInputStream()))
            assertEquals("uploaded", File(root, "up.txt").readText())
            ftp.disconnect()
        } finally {
            // Pausing and stopping the activity shuts the server, as the checks below show.
            controller.pause().stop()
        }
        assertTrue(!controller.get().serverRunning)
        assertEquals(View.VISIBLE, binding.idleView.visibility)
        assertPortClosed()
    }

    @Test
    fun wifiOffShowsHintAndOpensSettings_pickedFolderBecomesRoot() {
        // With Wi-Fi off, the hint shows and the toggle opens the Wi-Fi settings without starting
        // the server.
        setWifi(false)
        val off = Robolectric.buildActivity(FtpActivity::class.java).setup().get()
        assertEquals(View.VISIBLE, off.binding.wifiHint.visibility)
        off.binding.toggleButton.performClick()
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(off).nextStartedActivity.action)
        assertTrue(!off.serverRunning)

        setWifi(true)
        val picked = File(Environment.getExternalStorageDirectory(), "Picked").apply { mkdirs() }
        File(picked, "only-here.txt").writeText("x")
        val controller = Robolectric.buildActivity(FtpActivity::class.java).setup()
        val activity = controller.get()
        assertEquals(View.GONE, activity.binding.wifiHint.visibility)
        // A tap on the path asks StorageActivity for a folder with TYPE 1 and takes the chosen
        // path back from the TYPE extra.
        activity.binding.pathText.performClick()
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(StorageActivity::class.java.name, pick.intent.component!!.className)
        assertEquals(1, pick.intent.getIntExtra("TYPE", 0))
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK,
            Intent().putExtra("TYPE", picked.path))
        // The path text ends with the chosen folder.
        assertTrue(activity.binding.pathText.text.endsWith(picked.path))
        activity.binding.toggleButton.performClick()
        try {
            // Only the picked folder's file is listed, so that folder is now the server root.
            assertEquals(listOf("only-here.txt"), client().listNames().toList())
        } finally {
            activity.binding.toggleButton.performClick()
        }
        assertPortClosed()
    }
}
