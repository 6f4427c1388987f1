/*
 * Screen that shares a local folder over Wi‑Fi through an embedded Apache FtpServer. setupContent
 * reads the current Wi‑Fi state, registers a WifiStateReceiver, and sets up the folder picker and
 * the toggle button. onWifiStateChanged updates the flag, then stops the server or redraws.
 * startServer builds a fresh server from port and rootDirectory through createServer, starts it
 * and shows its address; stopServer and onStop shut it down. updateUi derives every visible state
 * from two flags, wifiConnected and serverRunning.
 */
package com.nortaro.xfoldx.ftpTransfer

import app.ads.InterstitialManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.Environment
import android.provider.Settings
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.format.Formatter
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.base.BaseViewBindingActivity
import com.nortaro.xfoldx.internalStorage.StorageActivity
import app.databinding.ActivityFtpBinding
import app.listeners.DispatchClickListener2
import app.ftp.FtpUser
import app.ftp.LocalFileSystemFactory
import app.ftp.Node
import app.ftp.ServerHolder
import app.ftp.UserManagerProvider
import org.apache.ftpserver.ConnectionConfigFactory
import org.apache.ftpserver.DataConnectionConfigurationFactory
import org.apache.ftpserver.FtpServerFactory
import org.apache.ftpserver.listener.ListenerFactory
import receiver.WifiStateReceiver

class FtpActivity : BaseViewBindingActivity<ActivityFtpBinding>() {

    private var wifiConnected = false
    /**
     * This is true only between a successful start and the next stopServer, and it guards
     * stopServer's access to the lateinit server.
     */
    var serverRunning = false
    private var port = 6350

    /**
     * Folder given to the anonymous user. setupContent sets it to external storage, and a picker
     * result replaces it.
     */
    private var rootDirectory: String = ""

    /**
     * id tracks the view being sought, so the exception names the view that is missing. Several
     * lookups only check that a view exists and keep nothing, yet a missing one still aborts with
     * its resource name.
     */
    override fun createBinding(): ActivityFtpBinding {
        val view = layoutInflater.inflate(2131558442, null, false)
        var id = 2131362095
        val runningView = ViewBindings.findChildViewById<ConstraintLayout>(view, 2131362095)
        if (runningView != null) {
            id = 2131362421
            if (ViewBindings.findChildViewById<ImageView>(view, 2131362421) != null) {
                id = 2131362423
                if (ViewBindings.findChildViewById<ImageView>(view, 2131362423) != null) {
                    id = 2131362462
                    val closeButton = ViewBindings.findChildViewById<ImageView>(view, 2131362462)
                    if (closeButton != null) {
                        id = 2131362470
                        if (ViewBindings.findChildViewById<ImageView>(view, 2131362470) != null) {
                            id = 2131362511
                            val idleView = ViewBindings.findChildViewById<LinearLayout>(view, 2131362511)
                            if (idleView != null) {
                                id = 2131363074
                                val toolbar = ViewBindings.findChildViewById<Toolbar>(view, 2131363074)
                                if (toolbar != null) {
                                    id = 2131363459
                                    val pathText = ViewBindings.findChildViewById<TextView>(view, 2131363459)
                                    if (pathText != null) {
                                        id = 2131363484
                                        val urlText = ViewBindings.findChildViewById<TextView>(view, 2131363484)
                                        if (urlText != null) {
                                            id = 2131363502
                                            val wifiHint = ViewBindings.findChildViewById<TextView>(view, 2131363502)
                                            if (wifiHint != null) {
                                                id = 2131363530
                                                if (ViewBindings.findChildViewById<TextView>(view, 2131363530) != null) {
                                                    id = 2131363531
                                                    if (ViewBindings.findChildViewById<TextView>(view, 2131363531)
                                                        != null) {
                                                        id = 2131363534
                                                        val toggleButton = ViewBindings.findChildViewById<TextView>(view,
                                                            2131363534)
                                                        if (toggleButton != null) {
                                                            return ActivityFtpBinding(view as ConstraintLayout, runningView,
                                                                closeButton, idleView, toolbar, pathText, urlText,
                                                                wifiHint, toggleButton)
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun setupContent() {
        // The initial Wi‑Fi state is read here, before the first updateUi, so the first drawn
        // state matches the network.
        val connectivityManager = getSystemService("connectivity") as ConnectivityManager
        val networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
        wifiConnected = networkInfo!!.isConnected
        updateUi()
        val filter = IntentFilter()
        // This action is the platform broadcast for Wi‑Fi being enabled or disabled, not for
        // joining a network.
        filter.addAction("android.net.wifi.WIFI_STATE_CHANGED")
        registerReceiver(WifiStateReceiver(this), filter)
        val storageIntent = Intent(this, StorageActivity::class.java)
        storageIntent.putExtra("TYPE", 1)
        // The picker returns the chosen folder path under the same TYPE key. A cancelled pick or a
        // missing extra leaves rootDirectory unchanged.
        val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                val path = result.data?.getStringExtra("TYPE")
                if (path != null) {
                    rootDirectory = path
                    // The new root takes effect only at the next startServer, because createServer
                    // reads rootDirectory there; a running server keeps its old root.
                    binding.pathText.text = getString(2131886379) + path
                }
            }
        }
        rootDirectory = Environment.getExternalStorageDirectory().path
        val builder = SpannableStringBuilder(getString(2131886379) + rootDirectory)
        // Only the path is underlined: the span starts where rootDirectory first appears in the
        // text and runs to the end. For example, a 10-character label plus a 19-character path
        // gives a span from 10 to 29.
        builder.setSpan(UnderlineSpan(), builder.indexOf(rootDirectory), builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        binding.pathText.text = builder
        binding.pathText.setOnClickListener { launcher.launch(storageIntent) }
        binding.closeButton.setOnClickListener { finish() }
        binding.toolbar.setNavigationOnClickListener { finish() }
        // Wi-Fi can come and go while the screen is open, so the button checks it on each click.
        binding.toggleButton.setOnClickListener {
            if (!wifiConnected) startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
            else if (serverRunning) stopServer() else startServer()
        }
        binding.urlText.setOnClickListener(DispatchClickListener2(this, 5))
    }

    /**
     * Losing Wi‑Fi stops the server, and stopServer redraws. Regaining Wi‑Fi only redraws and does
     * not restart the server.
     */
    fun onWifiStateChanged(connected: Boolean) {
        wifiConnected = connected
        if (!connected) stopServer() else updateUi()
    }

    /**
     * With Wi‑Fi on and the server running, runningView is shown, idleView and the hint are
     * hidden, and the first background and label are used. Any other combination shows idleView,
     * and the hint appears only without Wi‑Fi. INVISIBLE keeps the two panels' layout space, while
     * the hint uses GONE and frees it.
     */
    private fun updateUi() {
        binding.idleView.visibility = if (wifiConnected && serverRunning)
            View.INVISIBLE
        else
            View.VISIBLE
        binding.runningView.visibility = if (wifiConnected && serverRunning)
            View.VISIBLE
        else
            View.INVISIBLE

        binding.wifiHint.visibility = if (wifiConnected)
            View.GONE
        else
            View.VISIBLE

        binding.toggleButton.setBackgroundResource(
            if (serverRunning && wifiConnected) 2131231031 else 2131231032
        )
        binding.toggleButton.text =
            getString(if (serverRunning && wifiConnected) 2131887046 else 2131887047)
    }

    /**
     * The serverRunning check keeps onStop and Wi‑Fi loss from reading the lateinit server before
     * any start has assigned it, which would throw.
     */
    fun stopServer() {
        if (serverRunning) {
            serverRunning = false
            server.server.stop()
        }
        updateUi()
    }

    /**
     * A new server is built on every start, so a changed root and the shared user manager are
     * applied fresh. If start throws, the trace is printed, serverRunning stays false and the UI
     * is not redrawn, but the URL below is still written.
     */
    fun startServer() {
        createServer(port, rootDirectory)
        try {
            server.server.start()
            serverRunning = true
            updateUi()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val wifiManager =
            applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val ip =
            Formatter.formatIpAddress(wifiManager.connectionInfo.ipAddress)
        binding.urlText.text = "ftp://$ip:$port/"
    }

    /**
     * Only createServer assigns this, and it is read only after serverRunning or a fresh
     * createServer ensures it exists.
     */
    lateinit var server: ServerHolder

    /**
     * The server is assembled from one listener named default on the given port with default
     * data-connection settings, plus a user manager from the shared UserManagerProvider. That
     * manager holds an enabled anonymous user whose home is the given directory. The local
     * file-system factory and default connection settings complete it.
     */
    private fun createServer(port: Int, directory: String) {
        val factory = FtpServerFactory()
        val listenerFactory = ListenerFactory()
        listenerFactory.port = port
        listenerFactory.dataConnectionConfiguration =
            DataConnectionConfigurationFactory().createDataConnectionConfiguration()
        factory.addListener("default", listenerFactory.createListener())

        // UserManagerProvider is a process-wide singleton created on first use, so its default
        // user is overwritten on each build.
        if (UserManagerProvider.instance == null) {
            UserManagerProvider.instance = UserManagerProvider()
        }
        val userManager = UserManagerProvider.instance!!
        userManager.adminName = "admin"
        userManager.defaultUser = null
        val defaultUser = FtpUser("anonymous", null, Node(directory))
        defaultUser.isEnabled = true

        userManager.defaultUser = defaultUser
        factory.userManager = userManager.createUserManager()
        factory.fileSystem = LocalFileSystemFactory()
        factory.connectionConfig = ConnectionConfigFactory().createConnectionConfig()

        server = ServerHolder(factory.createServer())
    }

    /**
     * Stopping here ties the server to the visible screen: leaving or backgrounding the activity
     * stops it. The shared interstitial is then shown if ready.
     */
    override fun onStop() {
        super.onStop()
        stopServer()
        if (InterstitialManager.instance == null) {
            InterstitialManager.instance = InterstitialManager(this)
        }
        InterstitialManager.instance?.showAdIfReady()
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
