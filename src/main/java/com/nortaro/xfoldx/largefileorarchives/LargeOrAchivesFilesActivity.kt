/*
 * Lists either large files or archives, chosen by the TYPE extra, and lets the user search, open,
 * select and delete them. onStorageAccessChanged does all the setup: it reads the mode, creates
 * the extract dialog, starts the first load through the view model and wires the adapter
 * callbacks. Results arrive through viewModel.files and a ListObserver, and allFiles is the list
 * that search, the selection count and the player queues read. Checking a file enters selection
 * mode: the toolbar shows a count and a select-all action, and the body container slides up.
 * exitSelectionMode reverses all of this.
 */
package com.nortaro.xfoldx.largefileorarchives

import app.downloads.adapter.ActionClickListener
import app.downloads.adapter.ListObserver
import android.animation.ObjectAnimator
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import app.imaging.SuccessCallback
import com.example.lib_ads.maxad.MaxBannerWithLifeCycle
import com.nortaro.xfoldx.R
import com.nortaro.xfoldx.bean.Download
import com.nortaro.xfoldx.internalStorage.StorageActivity
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.LoadingFormBinding
import app.dialog.BottomExtractDialog
import app.ui.getMimeType
import app.ui.isAudio
import app.ui.isDocument
import app.ui.isImage
import app.ui.isVideo
import app.ui.isZip
import app.ui.openDocument
import app.ui.openGallery
import app.ui.playMusicList
import app.ui.playVideoList
import app.ui.startExternalViewer
import kotlinx.coroutines.launch
import largefiles.BaseBindingActivity
import largefiles.HideAnimationListener
import largefiles.SelectionAnimationListener
import app.listeners.ItemClickListener
import app.listeners.MusicClass
import app.storage2.FileAdapter
import java.io.File
import javax.inject.Inject

@AndroidEntryPoint
class LargeOrAchivesFilesActivity : BaseBindingActivity<LoadingFormBinding>() {
    /**
     * Mirrors the adapter's current selection through onSelectionChanged and is emptied by
     * exitSelectionMode.
     */
    var selectedFiles: ArrayList<File> = ArrayList()
    /**
     * Never written in this file, only read here for searching, the "n/total" title, the reload
     * check and the player queues.
     */
    var allFiles: ArrayList<File> = ArrayList()
    /**
     * 1 means large files, and any other value gets the archive title; 2 also hides titleText.
     */
    private var fileType = 1
    private val viewModel: LargeOrAchivesFilesViewModel by viewModels()
    @Inject
    lateinit var adapter: FileAdapter
    /**
     * One list is reused and refilled on every keystroke rather than rebuilt.
     */
    private var filteredFiles: ArrayList<File> = ArrayList()
    private lateinit var bottomExtractDialog: BottomExtractDialog

    override fun onResume() {
        super.onResume()

        // Reloads on resume only after a first load produced files; the first load comes from
        // onStorageAccessChanged.
        if (allFiles.size > 0) {
            loadFiles()
        }
    }
    /**
     * Only result code 1013 with a non-empty TYPE string changes the extract destination; a
     * missing or empty extra leaves it as it was.
     */
    override fun handleResult(resultCode: Int, data: Intent?) {
        if (resultCode == 1013) {
            val result = data?.getStringExtra("TYPE").orEmpty()
            if (result.isNotEmpty()) bottomExtractDialog.setDestinationPath(result)
        }
    }
    override fun createBinding(): LoadingFormBinding {
        return LoadingFormBinding.inflate(layoutInflater)
    }

    override fun onStorageAccessChanged(granted: Boolean) {
        // The footer stays hidden until the ad helper reports success, and the observer ties the
        // banner to this activity's lifecycle.
        val bannerWithLifecycleObserver = MaxBannerWithLifeCycle()
        bannerWithLifecycleObserver.context = this
        bannerWithLifecycleObserver.container = binding.footerContainer
        bannerWithLifecycleObserver.adHelper = object : SuccessCallback() {
            override fun success() {
                binding.footerContainer.visibility = View.VISIBLE
            }
        }
        lifecycle.addObserver(bannerWithLifecycleObserver)

        // Defaults to 1 (large files) when the launcher sets no TYPE, as start() does explicitly.
        fileType = intent.getIntExtra("TYPE", 1)
        binding.toolbar.title = getString(if (fileType == 1) R.string.largefile else R.string.archivefile)
        if (fileType == 2 ) {
            binding.titleText.visibility = View.GONE
        }

        adapter.viewMode = 0

        // Must exist before loadFiles, the click handlers and handleResult use it;
        // lateinit throws if read earlier.
        bottomExtractDialog = BottomExtractDialog(this)

        loadFiles()

        binding.toolbar.setNavigationOnClickListener(ItemClickListener(this,3))
        val inputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        // In selection mode this handler is replaced by select-all, and exitSelectionMode puts it
        // back.
        binding.toolbar.setOnMenuItemClickListener { openSearch() }

        binding.nameInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Case-insensitive substring match on the file name: typing "Zip" matches
            // "backup.ZIP". Empty text matches every file, so clearing the field shows all of
            // allFiles again and hides the clear icon.
            override fun afterTextChanged(s: Editable?) {
                filteredFiles.clear()
                filteredFiles.addAll(allFiles.filter { a ->
                    a.name.lowercase().contains(s.toString().lowercase()) })
                adapter.setFileData(filteredFiles)
                binding.rightIcon.visibility =if (s.toString().isEmpty()) View.GONE else View.VISIBLE
            }
        })

        binding.rightIcon.setOnClickListener(ActionClickListener(this,7))
        // Closes the search: clears it, hides the keyboard and brings the toolbar back.
        binding.leftIcon.setOnClickListener {
            binding.nameInput.setText("")
            inputMethodManager.hideSoftInputFromWindow(binding.nameInput.windowToken, 0)
            binding.nameContainer.visibility = View.GONE
            binding.toolbar.visibility = View.VISIBLE
        }

        binding.recyclerView.adapter = adapter

        // Switches to selection mode: the back icon now exits the mode, the title shows the count
        // (for example "2/15 Selected"), and the first menu item becomes select-all.
        adapter.onFileCheckChanged = { file, _ ->
            binding.toolbar.navigationIcon = getDrawable(R.drawable.ic_back1)
            binding.toolbar.setNavigationOnClickListener { exitSelectionMode(false) }
            binding.toolbar.title = "${selectedFiles.size}/${allFiles.size} Selected"
            val menu: Menu = binding.toolbar.menu
            val menuItem: MenuItem = menu.getItem(0)
            menuItem.title = getString(R.string.modified)
            binding.toolbar.setOnMenuItemClickListener {
                adapter.selectAll()
                true
            }

            adapter.toggleSelectionMode()

            val density = resources.displayMetrics.density
            val height: Int = (density * 48 + 0.5f).toInt()

            val animator = ObjectAnimator.ofFloat(
                binding.bodyContainer,
                "translationY",
                height.toFloat(),
                0f
            ).setDuration(500)
            animator.addListener(SelectionAnimationListener(this))
            animator.start()

        }

        // One StorageActivity intent with TYPE 2 is built once and reused by every archive click
        // to choose the extract destination.
        val intent = Intent(this, StorageActivity::class.java)
        intent.putExtra("TYPE", 2)

        // The checks run in order and the first match wins, so a zip is always offered for
        // extraction before any other type test; anything unmatched goes to an external viewer.
        adapter.onFileClick = { file ->
            when {
                (file.isZip()) -> {
                    bottomExtractDialog.setArchivePath(file.path)
                    bottomExtractDialog.onChooseDestination = LaunchIntentLambda(this,intent)
                    bottomExtractDialog.show()
                }
                file.isDocument() -> {
                    // Failures to open a document are swallowed, so the tap simply does nothing.
                    try {
                        openDocument(file)
                    } catch (e: Exception) {
                    }
                }
                // Builds a queue of every audio file in allFiles, in list order. pos counts only
                // audio files, so positionTarget is the clicked file's index in that queue. With
                // [a.mp3, b.pdf, c.mp3], tapping c.mp3 gives 1; if the file is not found it stays
                // 0.
                file.isAudio() -> {
                    val listMusic: MutableList<MusicClass> = mutableListOf()
                    var positionTarget = 0
                    var pos = -1
                    for (fileLc in allFiles) {
                        if (fileLc.isAudio())
                        {
                            pos++
                            if (fileLc.path == file.path) {
                                positionTarget = pos
                            }
                            val mediaMetadataRetriever = MediaMetadataRetriever()
                            // An unreadable or corrupt file keeps its place in the list, with no tags.
                            try { mediaMetadataRetriever.setDataSource(fileLc.path) } catch (e: Exception) { }

                            val album = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ALBUM) ?: ""
                            // Fall back to the folder name when the file has no album tag
                            val title = if (album.isEmpty() ) fileLc.parentFile.name else album
                            // The retriever returns the duration as a string in milliseconds; a
                            // missing value becomes 0.
                            val duration = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLong() ?: 0L
                            val artist = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST) ?: ""
                            mediaMetadataRetriever.release()

                            // The queue index, as a string, serves as the entry's id.
                            val music = MusicClass(pos.toString(), fileLc.name, title, duration, artist, fileLc.path, "")
                            listMusic.add(music)
                        }
                    }
                    file.playMusicList(this , positionTarget, listMusic )
                }
                // Same queue building as for audio, but only name, path and duration are read for
                // each video.
                file.isVideo() -> {
                    val listVideos: MutableList<Download> = mutableListOf()
                    var positionTarget = 0
                    var pos = -1

                    for (fileLc in allFiles) {
                        val fileInc = File(fileLc.path)
                        if (fileInc.isVideo())
                        {
                            pos++
                            if (fileInc.path == file.path)
                            {
                                positionTarget = pos
                            }
                            val mediaMetadataRetriever = MediaMetadataRetriever()
                            // An unreadable video still stays in the queue, with a duration of 0.
                            try { mediaMetadataRetriever.setDataSource(fileInc.path) } catch (e: Exception) { }
                            val duration = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLong() ?: 0L
                            mediaMetadataRetriever.release()

                            val video = Download(name =  fileInc.name, path = fileInc.path, duration= duration)
                            listVideos.add(video)
                        }
                    }
                    file.playVideoList(this, positionTarget, listVideos )
                }
                // Images go straight to the gallery, with no queue built here.
                file.isImage() -> {
                    file.openGallery(this)
                }
                else -> {
                    // The viewer gets the file's MIME type; if no viewer can be started, the error
                    // is ignored.
                    try {
                        file.startExternalViewer(this, file.getMimeType(), packageManager)
                    } catch (e: Exception) {
                    }
                }
            }
        }
        // Replaces selectedFiles with the adapter's full selection each time, so the title count
        // always matches the adapter.
        adapter.onSelectionChanged = { files ->
            selectedFiles.clear()
            selectedFiles.addAll(files)
            binding.toolbar.title = "${selectedFiles.size}/${allFiles.size} Selected"
        }
        // Tapping the body container (the bar that slides in) starts deletion of the selection.
        binding.bodyContainer.setOnClickListener { deleteSelectedFiles() }
    }

    /** The toolbar's search item: shows the name filter with the keyboard. */
    private fun openSearch(): Boolean {
        binding.toolbar.visibility = View.GONE
        binding.nameContainer.visibility = View.VISIBLE
        binding.nameInput.requestFocus()
        (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(binding.nameInput, 0)
        return true
    }

    /** The selection bar: after confirmation deletes the selected files, then lists again. */
    private fun deleteSelectedFiles() {
        // With nothing selected, no confirmation dialog appears.
        if (selectedFiles.isEmpty()) return
        AlertDialog.Builder(this)
            .setMessage(R.string.delete_selected_message)
            .setNegativeButton(R.string.cancel, null)
            .setPositiveButton(R.string.delete) { _, _ ->
                selectedFiles.forEach { it.deleteRecursively() }
                exitSelectionMode(false)
                // The list is reloaded so that deleted files disappear from allFiles and the
                // adapter.
                loadFiles()
            }
            .show()
    }

    /**
     * Shows the loading view, launches the load for the current fileType in the view model's
     * scope, and observes viewModel.files with this activity as lifecycle owner.
     */
    fun loadFiles() {
        binding.loadingView.visibility = View.VISIBLE
        viewModel.viewModelScope.launch {
            viewModel.loadFiles(fileType)
        }
        viewModel.files.observe(this@LargeOrAchivesFilesActivity, ListObserver(this, 1))
    }
    /**
     * Undoes what onFileCheckChanged set up: navigation, title for the current mode, the search
     * menu item and handler, and the adapter's selection mode.
     */
    fun exitSelectionMode(p: Boolean) {
        binding.toolbar.navigationIcon = getDrawable(com.zalratec.office.R.drawable.ic_back)
        binding.toolbar.setNavigationOnClickListener(ItemClickListener(this,3))
        binding.toolbar.title = getString(if (fileType == 1) R.string.largefile else R.string.archivefile)
        val menu: Menu = binding.toolbar.menu
        val menuItem: MenuItem = menu.getItem(0)
        menuItem.title = getString(R.string.search)
        binding.toolbar.setOnMenuItemClickListener { openSearch() }

        adapter.toggleSelectionMode()

        // The same 48 dp height, now animated from 0 down to its full height to slide the bar out.
        val density = resources.displayMetrics.density
        val height: Int = (density * 48 + 0.5f).toInt()

        val animator = ObjectAnimator.ofFloat(
            binding.bodyContainer,
            "translationY",
            0f,
            height.toFloat()
        ).setDuration(500)

        animator.addListener(HideAnimationListener(this))
        animator.start()

        // Cleared last, so a later tap on the body container finds no selection and
        // deleteSelectedFiles returns early.
        selectedFiles.clear()
    }

    override fun onStop() {
        super.onStop()
    }

    companion object {
        /**
         * Always opens in large-files mode (TYPE 1). The Tools tile calls it.
         */
        fun start(context: Context) {
            val intent =
                Intent(context, LargeOrAchivesFilesActivity::class.java)
            intent.putExtra("TYPE", 1)
            context.startActivity(intent)
        }
    }
}
