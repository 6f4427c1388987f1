/*
 * A file browser screen over external storage. It reads a starting path and a mode from the
 * launching intent, builds a tab trail for that path, and asks the view model to list the
 * directory. Results come back through an observer bound to filesLiveData. Tapping an entry opens
 * a folder, opens a file, or starts zip extraction. In normal mode, checking items brings up a
 * selection bar with bottom actions, while the three other modes swap the top bar for a panel of
 * buttons. Most buttons get listener objects built from this activity and an integer tag. The
 * companion function reorders allFiles and refreshes the adapter.
 */
package com.nortaro.xfoldx.internalStorage

import app.ads.InterstitialManager
import android.app.AlertDialog as PlatformAlertDialog
import android.content.Intent
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.camera.core.impl.k_2
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewbinding.ViewBinding
import com.nortaro.xfoldx.R
import app.databinding.ActivityStorageBinding
import app.databinding.EditTextPairBinding
import app.listeners.DispatchClickListener
import app.ui.isZip
import app.ui.openFile
import app.ui.slideInAndShow
import app.ui.slideInWithList
import app.ui.slideOutAndHide
import app.ui.slideOutWithList
import intro.FirstLaunchDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import net.lingala.zip4j.ZipFile
import net.lingala.zip4j.progress.ProgressMonitor
import app.config.AppConfig
import app.storage2.ActionClickListener
import app.storage2.BaseBindingActivity
import app.storage2.DeleteClickListener
import app.storage2.DismissDialogListener
import app.storage2.CreateFileDialogListener
import app.storage2.FileAdapter
import app.storage2.FileListObserver
import app.storage2.MoveClickListener
import app.storage2.PickPathClickListener
import app.storage2.ShortcutClickListener
import app.storage2.CopyClickListener
import app.storage2.StorageClickListener
import app.storage2.ToggleViewClickListener
import app.storage2.ToolbarClickListener
import app.storage2.ZipPasswordClickListener
import java.io.File

/**
 * The binding type comes from createBinding, and startup runs from the storage-access callback
 * rather than from onCreate.
 */
class StorageActivity : BaseBindingActivity<ActivityStorageBinding>() {

    // ================= Constants =================
    @JvmField val TAG = "StorageActivity"
    @JvmField val REQUEST_COPY = 100
    @JvmField val REQUEST_MOVE = 101
    @JvmField val REQUEST_COMPRESS = 102
    @JvmField val REQUEST_UNZIP = 103
    /**
     * These values are compared against mode, which holds the intent's TYPE extra; the default 0
     * means normal browsing, where tapped files are opened.
     */
    private val MODE_PICK_FOLDER = 1
    private val MODE_PICK_FILE = 2
    private val MODE_MULTI_SELECT = 3

    // ================= State =================
    private var mode = 0
    /**
     * Used as the extraction target and as the directory reloaded after a result; it is assigned
     * only in onStorageAccessChanged.
     */
    lateinit var mCurrentFile: File
    /**
     * Assigned only when the storage state is MEDIA_MOUNTED; every path built in this class starts
     * from it.
     */
    lateinit var mExternalFile: File
    /**
     * Holds the FILE_PATH extra, and later that path made relative to mExternalFile.
     */
    lateinit var tempFilePath: String
    /**
     * Used as the denominator of the "selected/total" counter and as the list reordered by
     * sortFiles.
     */
    @JvmField var allFiles = arrayListOf<File>()
    /**
     * openZipFile reads element 0, so the zip branch fills this list with exactly one file before
     * calling it.
     */
    @JvmField var selectedFiles = arrayListOf<File>()
    /**
     * setupViews reads this property, so it must be assigned before that call.
     */
    lateinit var adapter: FileAdapter
    @JvmField var pendingRequest = 0
    private val viewModel: StorageViewModel by viewModels()

    // ================= Lifecycle =================
    override fun createBinding(): ActivityStorageBinding = ActivityStorageBinding.inflate(layoutInflater)

    /**
     * The startup sequence is: request permission if needed, read the intent, resolve the root,
     * build path tabs, wire the views, load the first directory, then show the first-launch dialog
     * once.
     */
    override fun onStorageAccessChanged(hasAccess: Boolean) {
        // A missing permission only triggers the request; the rest of the method still runs.
        if (!hasAccess) showManageStorageDialog(true)
        
        intent?.apply {
            // toString on a null String? yields the text "null", which is why the check below
            // compares against that literal.
            tempFilePath = (getStringExtra("FILE_PATH") as String?).toString()
            mode = getIntExtra("TYPE", 0)
        }

        if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
            mExternalFile = Environment.getExternalStorageDirectory()
            mCurrentFile = mExternalFile
        }
        
        // The root tab is always added first, so a tab count of 1 means the user is at the root;
        // onBackPressed relies on this.
        binding.pathBar.addTab("Internal Storage")
        
        if (tempFilePath == "null" || tempFilePath == mExternalFile.path) {
            setupViews()
            loadDirectory(mExternalFile)
        } else {
            // This drops the root path and the following separator. For example, root
            // /storage/emulated/0 and extra /storage/emulated/0/Download/Docs become
            // Download/Docs, which adds the tabs Download and Docs. The extra must start with the
            // root path.
            tempFilePath = tempFilePath.substring(mExternalFile.path.length + 1)
            tempFilePath.split("/").forEach { binding.pathBar.addTab(it) }
            setupViews()
            loadDirectory(File(mExternalFile.path + File.separator + tempFilePath))
        }
        
        val preferences = AppConfig.prefs
        // The flag defaults to true, so the dialog appears on the first run only; after that the
        // flag is stored as false.
        if (preferences.getBoolean("BASE_KEY7", true)) {
            FirstLaunchDialog(this).show()
            preferences.edit().putBoolean("BASE_KEY7", false).apply()
        }
    }

    /**
     * The type value goes to NameInputListener unchanged, and that listener reads the single-line
     * field when Ok is pressed.
     */
    fun showNewNameDialog(type: Int) {
        val text = EditText(this)
        text.maxLines = 1
        text.setText("")
        val builder = AlertDialog.Builder(this)
        builder.setTitle("Please enter a new name")
        builder.setView(text)
        builder.setCancelable(true)
        builder.setPositiveButton("Ok", CreateFileDialogListener(text, this, type))
        builder.setNegativeButton("Cancel", DismissDialogListener.INSTANCE)
        builder.show()
    }

    /**
     * This shows the spinner and hides the list until FileListObserver handles the result. Each
     * call replaces the observer with one for this directory, tied to this activity's lifecycle.
     */
    fun loadDirectory(directory: File) {
        binding.progress.visibility = View.VISIBLE
        binding.filesRec.visibility = View.GONE
        viewModel.files.removeObservers(this)
        viewModel.loadFiles(directory)
        viewModel.files.observe(this, FileListObserver(this, directory))
    }

    fun setupViews() {
        with(binding) {
            backButton.setOnClickListener(ToolbarClickListener(this@StorageActivity, 0))
            pathBar.setOnTabClickListener(k_2(this@StorageActivity))
            filesRec.adapter = adapter
            
            // The grid has 3 spans. In the lookup below, viewMode 0 gives each item all 3 spans,
            // which is one item per row. Any other viewMode gives each item 3/3 = 1 span, which is
            // three items per row.
            val layoutManager = GridLayoutManager(this@StorageActivity, 3)
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    val spanCount = layoutManager.spanCount
                    return if (adapter.viewMode != 0) spanCount / 3 else spanCount
                }
            }
            filesRec.layoutManager = layoutManager
            homeButton.setOnClickListener(ShortcutClickListener(this@StorageActivity, 1))

            // Folders always open and add a path tab. Files act only in normal mode. The
            // multi-select panel state is refreshed after every click.
            adapter.onFileClick = { file ->
                if (file.isDirectory) {
                    // In multi-select mode, entering a folder drops the previous selection, and
                    // the panel below then shows as disabled.
                    if (mode == MODE_MULTI_SELECT) selectedFiles.clear()
                    pathBar.addTab(file.name)
                    loadDirectory(file)
                } else if (file.isFile && mode == 0) {
                    // A zip replaces the whole selection with that single archive, because
                    // openZipFile works on element 0.
                    if (file.isZip()) {
                        selectedFiles.clear()
                        selectedFiles.add(file)
                        openZipFile()
                    } else {
                        file.openFile(this@StorageActivity)
                    }
                }
                
                if (mode == MODE_MULTI_SELECT) {
                    if (selectedFiles.isEmpty()) {
                        multiPanel.title.setTextColor(resources.getColorStateList(R.color.disable))
                        multiPanel.icon.imageTintList = resources.getColorStateList(R.color.disable)
                        multiPanel.panelB.isClickable = false
                    } else {
                        multiPanel.title.setTextColor(resources.getColorStateList(R.color.darkGray))
                        multiPanel.icon.imageTintList = resources.getColorStateList(R.color.darkGray)
                        multiPanel.panelB.isClickable = true
                    }
                }
            }

            when (mode) {
                0 -> { // Normal mode
                    // The first checkbox toggle in normal mode opens the selection bar; later
                    // toggles only flip the box.
                    adapter.onFileCheckChanged = { _, checkBox ->
                        checkBox.isChecked = !checkBox.isChecked
                        if (selectionBar.visibility == View.GONE) showSelectionBar()
                    }
                    // This rebuilds the selection from the adapter and updates the counter, for
                    // example 2 of 10 files gives "2/10". When the selection empties, the action
                    // bar is reset on the main dispatcher.
                    adapter.onSelectionChanged = { selected ->
                        selectedFiles.clear()
                        selectedFiles.addAll(selected)
                        selectionCount.text = "${selectedFiles.size}/${allFiles.size}"
                        CoroutineScope(Dispatchers.Main).launch {
                            if (selectedFiles.isEmpty()) resetActionBar()
                        }
                    }
                }
                // The pick and multi-select modes hide the top bar and the path tabs and show a
                // fixed title instead.
                MODE_PICK_FOLDER -> {
                    topBar.visibility = View.GONE
                    pickPanel.root.visibility = View.VISIBLE
                    pathBar.visibility = View.GONE
                    titleText.visibility = View.VISIBLE
                    titleText.text = getString(R.string.select_a_folder)
                    pickPanel.panelA.setOnClickListener(ToggleViewClickListener(this@StorageActivity, 1))
                    pickPanel.panelB.setOnClickListener(PickPathClickListener(this@StorageActivity, 1))
                }
                MODE_PICK_FILE -> {
                    topBar.visibility = View.GONE
                    filePanel.root.visibility = View.VISIBLE
                    pathBar.visibility = View.GONE
                    titleText.visibility = View.VISIBLE
                    titleText.text = getString(R.string.select_file)
                    filePanel.panelA.setOnClickListener(ActionClickListener(this@StorageActivity, 1))
                    filePanel.panelB.setOnClickListener(CopyClickListener(this@StorageActivity, 1))
                    filePanel.panelC.setOnClickListener(MoveClickListener(this@StorageActivity, 1))
                }
                MODE_MULTI_SELECT -> {
                    topBar.visibility = View.GONE
                    multiPanel.root.visibility = View.VISIBLE
                    pathBar.visibility = View.GONE
                    titleText.visibility = View.VISIBLE
                    titleText.text = getString(R.string.select_items)
                    multiPanel.panelA.setOnClickListener(DeleteClickListener(this@StorageActivity, 1))
                    // In this mode the selection bar opens right away, and showSelectionBar skips
                    // the bottom action bar.
                    showSelectionBar()
                    multiPanel.panelB.setOnClickListener(StorageClickListener(this@StorageActivity, 1))
                    // The panel stays disabled until the adapter reports a non-empty selection.
                    multiPanel.panelB.isClickable = false
                    adapter.showDirectorySelect = false
                    adapter.notifyDataSetChanged()
                    adapter.onSelectionChanged = { selected ->
                        selectedFiles.clear()
                        selectedFiles.addAll(selected)
                        if (selected.isEmpty()) {
                            multiPanel.title.setTextColor(resources.getColorStateList(R.color.disable))
                            multiPanel.icon.imageTintList = resources.getColorStateList(R.color.disable)
                            multiPanel.panelB.isClickable = false
                        } else {
                            multiPanel.title.setTextColor(resources.getColorStateList(R.color.darkGray))
                            multiPanel.icon.imageTintList = resources.getColorStateList(R.color.darkGray)
                            multiPanel.panelB.isClickable = true
                        }
                    }
                }
            }

            sortButton.setOnClickListener(ActionClickListener(this@StorageActivity, 0))
            // A stored BASE_KEY1 of 0 picks the dashboard icon; any other value picks the table
            // icon.
            viewToggle.setImageResource(
                if (AppConfig.prefs.getInt("BASE_KEY1", 0) == 0) R.drawable.outline_dashboard_24
                else R.drawable.outline_table_chart_24
            )
            viewToggle.setOnClickListener(ToggleViewClickListener(this@StorageActivity, 0))
            shortcutButton.setOnClickListener(ShortcutClickListener(this@StorageActivity, 0))
            newButton.setOnClickListener(PickPathClickListener(this@StorageActivity, 0))
            deleteButton.setOnClickListener(DeleteClickListener(this@StorageActivity, 0))
            // The popup with compress, share, rename, info, shortcut and unzip for the selection.
            moreButton.setOnClickListener(app.downloads.adapter.ActionClickListener(this@StorageActivity, 6))
            copyButton.setOnClickListener(CopyClickListener(this@StorageActivity, 0))
            cutButton.setOnClickListener(MoveClickListener(this@StorageActivity, 0))
            selectAllButton.setOnClickListener(StorageClickListener(this@StorageActivity, 0))
            actionButton.setOnClickListener(ToolbarClickListener(this@StorageActivity, 1))
        }
    }

    /**
     * showSelectionBar also toggles the adapter's selection mode, so the two calls must alternate
     * to keep the adapter in step with the bar. Passing true also empties selectedFiles.
     */
    fun exitSelectMode(shouldClear: Boolean) {
        with(binding) {
            selectionBar.visibility = View.GONE
            adapter.toggleSelectionMode()
            bottomActionBar.slideOutWithList(filesRec)
            if (shouldClear) selectedFiles.clear()
        }
    }

    /**
     * Leaves the current selection intact, then shows the bottom action view whose button runs the
     * armed action.
     */
    fun hideBottomActions() {
        exitSelectMode(false)
        binding.bottomActionView.slideInAndShow()
    }

    /**
     * Copy and move: pendingRequest holds REQUEST_COPY or REQUEST_MOVE; the selection is kept while
     * the user opens the target folder, and actionButton pastes it there.
     */
    fun startOperation() {
        with(binding) {
            actionTitle.setText(if (pendingRequest == REQUEST_MOVE) R.string.move else R.string.copy)
            actionHint.setText(R.string.paste_hint)
            actionButton.setText(R.string.paste)
        }
        hideBottomActions()
    }

    /**
     * Restores the default titles before leaving select mode, again keeping selectedFiles.
     */
    fun resetActionBar() {
        with(binding) {
            actionTitle.setText(R.string.main_title)
            cancelText.setText(R.string.cancel)
            actionButton.setText(R.string.main_title)
            exitSelectMode(false)
            bottomActionView.slideOutAndHide()
        }
    }

    /**
     * The counter is filled from the current lists, so it reads "0/N" when the bar opens before
     * anything is checked.
     */
    fun showSelectionBar() {
        with(binding) {
            selectionBar.visibility = View.VISIBLE
            adapter.toggleSelectionMode()
            selectionCount.text = "${selectedFiles.size}/${allFiles.size}"
            if (mode != MODE_MULTI_SELECT) {
                bottomActionBar.slideInWithList(filesRec)
            }
        }
    }

    /**
     * An encrypted archive opens a password dialog: the second text view passes the archive and
     * dialog to ZipPasswordClickListener, and the first text view gets a DispatchClickListener.
     * Unencrypted archives are extracted straight away.
     */
    fun openZipFile() {
        val item = ZipFile(selectedFiles[0].path)
        if (item.isEncrypted) {
            val alertDialog = PlatformAlertDialog.Builder(this).create()
            val inputBinding = EditTextPairBinding.inflate(LayoutInflater.from(this))
            alertDialog.setView(inputBinding.root)

            inputBinding.secondTextView.setOnClickListener(
                ZipPasswordClickListener(inputBinding, item, this, alertDialog)
            )
            inputBinding.firstTextView.setOnClickListener(DispatchClickListener(alertDialog, 5))

            // The dialog is created fresh on each call, and it is shown only if it is not already
            // showing.
            if (!alertDialog.isShowing) {
                alertDialog.show()
            }
        } else {
            unzipFile(item)
        }
    }

    /**
     * zip4j runs the extraction on its own thread and writes into mCurrentFile. This method then
     * polls the progress monitor every 100 ms, so the calling thread waits until the state returns
     * to READY.
     */
    fun unzipFile(item: ZipFile) {
        Toast.makeText(this, R.string.unzipping, Toast.LENGTH_LONG).show()
        val progressMonitor = item.progressMonitor
        item.isRunInThread = true
        item.extractAll(mCurrentFile.path)
        // Extraction runs in its own thread; wait here until it is done
        while (progressMonitor.state != ProgressMonitor.State.READY) {
            println("Percentage done: " + progressMonitor.percentDone)
            Thread.sleep(100)
        }
        // SUCCESS reloads the current folder, then creates the shared ad manager if needed and
        // shows an ad if one is ready. ERROR shows the exception message, and CANCELLED shows a
        // notice.
        if (progressMonitor.result == ProgressMonitor.Result.SUCCESS) {
            Toast.makeText(
                this,
                resources.getString(R.string.unzip_success),
                Toast.LENGTH_SHORT
            ).show()
            loadDirectory(mCurrentFile)
            if (InterstitialManager.instance == null) {
                InterstitialManager.instance = InterstitialManager(this)
            }
            InterstitialManager.instance?.showAdIfReady()
        } else if (progressMonitor.result == ProgressMonitor.Result.ERROR) {
            Toast.makeText(
                this,
                "Error occurred. Error message: " + progressMonitor.exception.message,
                Toast.LENGTH_SHORT
            ).show()
        } else if (progressMonitor.result == ProgressMonitor.Result.CANCELLED) {
            Toast.makeText(
                this,
                resources.getString(R.string.unzip_cancelled),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Back first closes an open selection bar in normal or pick modes, clearing the selection. At
     * the root tab it falls through to the default behavior. Otherwise it loads the root path
     * joined with the path bar's lastPath.
     */
    override fun onBackPressed() {
        if (mode != MODE_MULTI_SELECT && binding.selectionBar.visibility == View.VISIBLE) {
            exitSelectMode(true)
        } else if (binding.pathBar.tabCount == 1) {
            super.onBackPressed()
        } else {
            loadDirectory(File(mExternalFile.path + binding.pathBar.lastPath))
        }
    }

    /**
     * Each time the screen stops, the shared ad manager is created if missing and asked to show an
     * ad if one is ready.
     */
    override fun onStop() {
        super.onStop()
        if (InterstitialManager.instance == null) {
            InterstitialManager.instance = InterstitialManager(this)
        }
        InterstitialManager.instance?.showAdIfReady()
    }

    /**
     * Only request code 1001 is handled; it reloads mCurrentFile so changes made elsewhere become
     * visible.
     */
    override fun handleResult(requestCode: Int, data: Intent?) {
        if (requestCode == 1001) {
            loadDirectory(mCurrentFile)
        }
    }

    /**
     * Code 102 sorts folders first, then by lower-cased name; false sorts before true, so
     * !isDirectory puts folders ahead. Code 103 sorts newest modification first. Code 104 sorts
     * folders first, then by size ascending. Any other code leaves the order unchanged and only
     * refreshes the adapter.
     */
    companion object {
        @JvmStatic
        fun sortFiles(activity: StorageActivity, sortType: Int) {
            if (sortType == 102) {
                activity.allFiles.sortWith(compareBy<File>({ !it.isDirectory }, { it.name.lowercase() }))
            } else if (sortType == 103) {
                activity.allFiles.sortByDescending { it.lastModified() }
            } else if (sortType == 104) {
                activity.allFiles.sortWith(compareBy<File>({ !it.isDirectory }, { it.length() }))
            }
            activity.adapter.notifyDataSetChanged()
        }
    }
}
