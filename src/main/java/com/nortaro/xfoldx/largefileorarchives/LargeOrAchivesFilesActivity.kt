package com.nortaro.xfoldx.largefileorarchives

import actions.ActionClickListener
import app.downloads.adapter.ListObserver
import android.animation.ObjectAnimator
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
import clicks.BottomBarClickListener
import com.example.lib_ads.maxad.MaxBannerWithLifeCycle
import com.nortaro.xfoldx.R
import com.nortaro.xfoldx.bean.Download
import com.nortaro.xfoldx.internalStorage.StorageActivity
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.LoadingFormBinding
import app.dialog.BottomExtractDialog
import files.getMimeType
import files.isAudio
import files.isDocument
import files.isImage
import files.isVideo
import files.isZip
import files.openDocument
import files.openGallery
import files.playMusicList
import files.playVideoList
import files.startExternalViewer
import kotlinx.coroutines.launch
import largefiles.BaseBindingActivity
import largefiles.HideAnimationListener
import largefiles.SelectionAnimationListener
import app.listeners.MusicClass
import listeners.NavigationBackListener
import navigation.ExtractClickListener
import selection.SelectionNavigationListener
import storage.FileAdapter
import ui.KeyboardHideListener
import java.io.File
import javax.inject.Inject

@AndroidEntryPoint
class LargeOrAchivesFilesActivity : BaseBindingActivity<LoadingFormBinding>() {
    /**
     * Replaced by onSelectionChanged and emptied by exitSelectionMode.
     */
    var selectedFiles: ArrayList<File> = ArrayList()
    var allFiles: ArrayList<File> = ArrayList()
    /**
     * 1 titles the screen as large files; any other value titles it as archives, and 2 also hides
     * titleText.
     */
    private var fileType = 1
    private val viewModel: LargeOrAchivesFilesViewModel by viewModels()
    @Inject
    lateinit var adapter: FileAdapter
    /**
     * Cleared and refilled on each keystroke rather than reallocated.
     */
    private var filteredFiles: ArrayList<File> = ArrayList()
    private lateinit var bottomExtractDialog: BottomExtractDialog

    override fun onResume() {
        super.onResume()

        // Reloads on resume only after a first load produced files; the first load comes from
        // setupViews.
        if (allFiles.size > 0) {
            loadFiles()
        }
    }
    override fun onActivityResultReceived(resultCode: Int, data: Intent?) {
        if (resultCode == 1013) {
            val result = data?.getStringExtra("TYPE").toString()
            if (result.isNotEmpty()) bottomExtractDialog.setDestinationPath(result)
        }
    }
    override fun createBinding(): LoadingFormBinding {
        return LoadingFormBinding.inflate(layoutInflater)
    }

    override fun setupViews() {
        MaxBannerWithLifeCycle()
        val bannerWithLifecycleObserver = com.example.lib_ads.maxad.MaxBannerWithLifeCycle()
        bannerWithLifecycleObserver.context = this
        bannerWithLifecycleObserver.container = binding.adContainer
        // The ad container becomes visible only once the banner reports success.
        bannerWithLifecycleObserver.adHelper = object : SuccessCallback {
            override fun success() {
                binding.adContainer.visibility = View.VISIBLE
            }
        }
        lifecycle.addObserver(bannerWithLifecycleObserver)

        // Defaults to 1 (large files) when the launcher sets no TYPE, as launch() does explicitly.
        fileType = intent.getIntExtra("TYPE", 1)
        binding.tbLargeFiles.title = getString(if (fileType == 1) R.string.largefile else R.string.archivefile)
        if (fileType == 2 ) {
            binding.titleText.visibility = View.GONE
        }

        adapter.viewMode = 0

        // Must exist before loadFiles, the click handlers and onActivityResultReceived use it;
        // lateinit throws if read earlier.
        bottomExtractDialog = BottomExtractDialog(this)

        loadFiles()

        binding.tbLargeFiles.setNavigationOnClickListener(ExtractClickListener(this,7))
        val inputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        binding.tbLargeFiles.setOnMenuItemClickListener(com.applovin.exoplayer2.a.o_2(this,inputMethodManager))

        binding.nameInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Filtering always starts from allFiles, so deleting characters widens the results
                // again. Matching is a case-insensitive substring test: "ZIP" matches
                // "backup.zip".
                filteredFiles.clear()
                filteredFiles.addAll(allFiles.filter { a ->
                    a.name.lowercase().contains(s.toString().lowercase()) })
                adapter.setFileData(filteredFiles)
                // The clear icon shows only while there is search text.
                binding.rightIcon.visibility =if (s.toString().isEmpty()) View.GONE else View.VISIBLE
            }
        })

        binding.rightIcon.setOnClickListener(ActionClickListener(this,7))
        binding.leftIcon.setOnClickListener(KeyboardHideListener(this,inputMethodManager,1))

        binding.recyclerView.adapter = adapter

        // Enters selection mode: toolbar icon, handler, title and menu are swapped, then
        // bodyContainer slides up 48 dp into place over 500 ms.
        adapter.onFileCheckChanged = { file, _ ->
            binding.tbLargeFiles.navigationIcon = getDrawable(R.drawable.ic_back1)
            binding.tbLargeFiles.setNavigationOnClickListener(SelectionNavigationListener(this,7))
            binding.tbLargeFiles.title = "${selectedFiles.size}/${allFiles.size} Selected"
            val menu: Menu = binding.tbLargeFiles.menu
            val menuItem: MenuItem = menu.getItem(0)
            menuItem.title = getString(R.string.modified)
            binding.tbLargeFiles.setOnMenuItemClickListener(androidx.camera.view.b(this, 5))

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

        // Built once and reused by every archive click.
        val intent = Intent(this, StorageActivity::class.java)
        intent.putExtra("TYPE", 2)

        adapter.onFileClick = { file ->
            when {
                (isZip(file)) -> {
                    // The path is set before show() so the dialog opens on the tapped archive.
                    bottomExtractDialog.setArchivePath(file.path)
                    bottomExtractDialog.onChooseDestination = LaunchIntentLambda(this,intent)
                    bottomExtractDialog.show()
                }
                isDocument(file) -> {
                    // Any exception from openDocument is caught and ignored, so the tap then has
                    // no visible effect.
                    try {
                        openDocument(this, file)
                    } catch (e: Exception) {
                    }
                }
                isAudio(file) -> {
                    // The playlist covers every audio file in allFiles, not the filtered list.
                    // With allFiles [a.mp3, b.txt, c.mp3], tapping c.mp3 gives positionTarget 1.
                    val listMusic: MutableList<MusicClass> = mutableListOf()
                    // Stays 0 if the tapped path is not found among the audio files.
                    var positionTarget = 0
                    // Starts at -1 so the first audio file gets index 0.
                    var pos = -1
                    for (fileLc in allFiles) {
                        if (isAudio(fileLc))
                        {
                            pos++
                            if (fileLc.path == file.path) {
                                positionTarget = pos
                            }
                            val mediaMetadataRetriever = MediaMetadataRetriever()
                            mediaMetadataRetriever.setDataSource(fileLc.path)

                            val album = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ALBUM) ?: ""
                            // Fall back to the folder name when the file has no album tag
                            val title = if (album.isEmpty() ) fileLc.parentFile.name else album
                            // Duration is in milliseconds; a missing value becomes 0.
                            val duration = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLong() ?: 0L
                            val artist = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST) ?: ""
                            // A new retriever is made for each file, so each one is released
                            // before the next.
                            mediaMetadataRetriever.release()

                            // The id is the playlist index as text, the same numbering as
                            // positionTarget.
                            val music = MusicClass(pos.toString(), fileLc.name, title, duration, artist, fileLc.path, "")
                            listMusic.add(music)
                        }
                    }
                    playMusicList(file, this , positionTarget, listMusic )
                }
                isVideo(file) -> {
                    val listVideos: MutableList<Download> = mutableListOf()
                    var positionTarget = 0
                    var pos = -1

                    // Same indexing as the audio branch, counting video files only.
                    for (fileLc in allFiles) {
                        val fileInc = File(fileLc.path)
                        if (isVideo(fileInc))
                        {
                            pos++
                            if (fileInc.path == file.path)
                            {
                                positionTarget = pos
                            }
                            val mediaMetadataRetriever = MediaMetadataRetriever()
                            mediaMetadataRetriever.setDataSource(fileInc.path)
                            val duration = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLong() ?: 0L
                            mediaMetadataRetriever.release()

                            val video = Download(name =  fileInc.name, path = fileInc.path, duration= duration)
                            listVideos.add(video)
                        }
                    }
                    playVideoList(file, this, positionTarget, listVideos )
                }
                isImage(file) -> {
                    openGallery(file, this)
                }
                else -> {
                    try {
                        startExternalViewer(file, this, getMimeType(file), packageManager)
                    } catch (e: Exception) {
                    }
                }
            }
        }
        // The title shows selected over all files, e.g. "3/12 Selected".
        adapter.onSelectionChanged = { files ->
            selectedFiles.clear()
            selectedFiles.addAll(files)
            binding.tbLargeFiles.title = "${selectedFiles.size}/${allFiles.size} Selected"
        }
        binding.bodyContainer.setOnClickListener(BottomBarClickListener(this,6))
    }

    /**
     * Shows the loading view first; ListObserver receives the loaded list and is expected to hide
     * it.
     */
    fun loadFiles() {
        binding.loadingView.visibility = View.VISIBLE
        viewModel.viewModelScope.launch {
            viewModel.loadFiles(fileType)
        }
        viewModel.files.observe(this@LargeOrAchivesFilesActivity, ListObserver(this, 1))
    }
    /**
     * Leaves selection mode: restores icon, handler, title and search menu, slides bodyContainer
     * down 48 dp, then empties selectedFiles.
     */
    fun exitSelectionMode(p: Boolean) {
        binding.tbLargeFiles.navigationIcon = getDrawable(com.zalratec.office.R.drawable.ic_back)
        binding.tbLargeFiles.setNavigationOnClickListener(NavigationBackListener(this,3))
        binding.tbLargeFiles.title = getString(if (fileType == 1) R.string.largefile else R.string.archivefile)
        val menu: Menu = binding.tbLargeFiles.menu
        val menuItem: MenuItem = menu.getItem(0)
        menuItem.title = getString(R.string.search)
        binding.tbLargeFiles.setOnMenuItemClickListener(androidx.camera.core.impl.utils.futures.a_2(this, 4))

        adapter.toggleSelectionMode()

        val density = resources.displayMetrics.density
        // 48 dp to pixels, rounded: at density 2.75, 48 * 2.75 + 0.5 = 132.5, giving 132 px.
        val height: Int = (density * 48 + 0.5f).toInt()

        val animator = ObjectAnimator.ofFloat(
            binding.bodyContainer,
            "translationY",
            0f,
            height.toFloat()
        ).setDuration(500)

        animator.addListener(HideAnimationListener(this))
        animator.start()

        selectedFiles.clear()
    }

    override fun onStop() {
        super.onStop()
    }

    companion object {
        /**
         * Always opens in large-files mode (TYPE 1).
         */
        fun launch(context: Context) {
            val intent =
                Intent(context, LargeOrAchivesFilesActivity::class.java)
            intent.putExtra("TYPE", 1)
            context.startActivity(intent)
        }
    }
}
