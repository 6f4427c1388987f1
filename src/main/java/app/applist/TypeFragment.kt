/*
 * Shows the media files of one kind, picked by the "type" argument, in a grid or a one-per-row
 * list, with a banner ad tied to the fragment lifecycle. setupView builds the adapter, layout,
 * popup and sort handlers, and registers a CursorObserver on the external MediaStore files URI.
 * onResume sets the title and observes the type's files from a view model, with this fragment as
 * lifecycle owner. onDestroy unregisters and closes the cursor. The files list is shared between
 * loaders, sort dialogs and adapter, and each sort reorders it in place before passing it back
 * through setFiles.
 */
package app.applist

import adapter.FileListAdapter
import android.content.Context
import app.apps.ImageRepository
import app.apps.MusicRepository
import app.apps.VideoRepository
import app.base.BaseBindingFragment
import app.config.AppConfig
import app.databinding.DetailPanelBinding
import app.dialog.OptionsDialog
import app.downloads.adapter.ViewStateObserver
import app.imaging.SuccessCallback
import files.CursorObserver
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.widget.PopupMenu
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import com.example.lib_ads.maxad.MaxBannerWithLifeCycle
import com.nortaro.xfoldx.R
import com.nortaro.xfoldx.bean.FileBean
import com.nortaro.xfoldx.categories.vm.ImagesViewModel
import com.nortaro.xfoldx.categories.vm.MusicViewModel
import com.nortaro.xfoldx.categories.vm.VideoViewModel

/**
 * Lists the media files of one type (images, videos, music) as a list or a grid.
 */
class TypeFragment : BaseBindingFragment<DetailPanelBinding>(DetailPanelBinding::inflate), View.OnClickListener {

    /**
     * There are 3 grid columns: with showDate nonzero an item spans 3 / 3 = 1 column, so three fit
     * per row; otherwise it spans all 3.
     */
    private var spanCount = 3
    /**
     * This is null until setupView runs, and every later adapter!! depends on that order.
     */
    @JvmField
    var adapter: FileListAdapter? = null
    @JvmField
    var files: MutableList<FileBean> = mutableListOf()
    /**
     * Values are 1 images, 2 videos, 3 music, and 4 files; type 4 only sets the title.
     */
    var type: Int? = 0

    /**
     * This is assigned in setupView and used in onDestroy, so onDestroy requires that setupView
     * ran.
     */
    private lateinit var uriObserver: CursorObserver

    override fun setupView() {
        MaxBannerWithLifeCycle()
        val maxBannerWithLifeCycle = MaxBannerWithLifeCycle()
        maxBannerWithLifeCycle.context = requireActivity()
        maxBannerWithLifeCycle.container = binding.adContainer
        // The ad container is made visible only when the banner reports success.
        maxBannerWithLifeCycle.adHelper = object : SuccessCallback() {
            override fun success() {
                binding.adContainer.isVisible = true
            }
        }
        lifecycle.addObserver(maxBannerWithLifeCycle)

        // Missing arguments throw here, and an absent key gives 0, which matches no branch in the
        // type switches.
        type = arguments!!.getInt("type")
        adapter = FileListAdapter(context!!, type!!)
        val layoutManager = GridLayoutManager(context, spanCount)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (adapter!!.showDate != 0) spanCount / 3 else spanCount
            }
        }
        binding.list.layoutManager = layoutManager
        binding.list.adapter = adapter
        // Opens a FolderFragment over R.id.root with the chosen path, name and the same type.
        // Adding it to the back stack means Back returns to this list.
        adapter!!.onMenuAction = { path, name ->
            val transaction = activity!!.supportFragmentManager.beginTransaction()
            val fragmentType = type!!
            val bundle = Bundle()
            bundle.putString("path", path)
            bundle.putString("name", name)
            bundle.putInt("type", fragmentType)
            val fragment = FolderFragment()
            fragment.arguments = bundle
            transaction.add(R.id.root, fragment)
                .addToBackStack(null).commit()
        }
        // A tap shows a popup built from R.menu.format, and FileMenuListener handles the choice
        // for that item.
        adapter!!.onItemClick = { item, view ->
            Log.d("TypeFragment", "f")
            val menu = PopupMenu(activity, view)
            menu.menuInflater.inflate(R.menu.format, menu.menu)
            menu.setOnMenuItemClickListener(FileMenuListener(this, item))
            menu.show()
        }
        // badge is nullable in the binding, so this sort dialog is wired only when that view
        // exists; it matches the thumbnail handler in onClick.
        binding.badge?.setOnClickListener {
            OptionsDialog(requireContext()).apply {
                callback = {
                    when (it) {
                        0 -> {
                            // Options 0, 1 and 2 sort by name, date descending and size. Lists of
                            // 0 or 1 item are skipped, and setFiles still runs for every option.
                            if (files.size > 1) {
                                files.sortWith(DisplayNameComparator())
                            }
                        }

                        1 -> {
                            if (files.size > 1) {
                                files.sortWith(FileDateDescComparator())
                            }
                        }

                        2 -> {
                            if (files.size > 1) {
                                files.sortWith(FileSizeComparator())
                            }
                        }
                    }

                    adapter!!.setFiles(files)
                }
            }.show()
        }
        // Only the DATA column is requested, because the cursor exists just to carry the content
        // observer; a null query result throws here.
        val projectArray = arrayOf(MediaStore.Files.FileColumns.DATA)
        val contentUri = MediaStore.Files.getContentUri("external")
        val cursor = context!!.contentResolver.query(
            contentUri, projectArray, null, null, null
        )!!
        // Reload the files of this type whenever the media store changes
        uriObserver = CursorObserver(cursor) {
            // On a media store change, the files of the current type are fetched again; type 4
            // triggers nothing.
            when (type) {
                1 -> {
                    // These observers are bound to this fragment's lifecycle, so they go with
                    // the fragment and never update its view after it is destroyed.
                    ImagesViewModel(ImageRepository(activity as Context)).fetchFileDataByPath(activity!!)
                        .observe(this, ViewStateObserver(this, 2))
                }

                2 -> {
                    VideoViewModel(VideoRepository(activity as Context)).fetchFileDataByPath(
                        activity!!
                    ).observe(this, TaggedObserver(this, 1))
                }

                3 -> {
                    MusicViewModel(MusicRepository(activity as Context)).fetchFileDataByPath(
                        activity!!
                    ).observe(this, DownloadListObserver(this, 1))
                }
            }
        }

        binding.icon.setOnClickListener(this)
        binding.avatar.setOnClickListener(this)
        binding.thumbnail.setOnClickListener(this)
    }

    /**
     * The observer is unregistered before the cursor is closed, and registered is cleared so the
     * flag matches that state.
     */
    override fun onDestroy() {
        super.onDestroy()
        val observer = uriObserver
        observer.cursor!!.unregisterContentObserver(observer.observer)
        observer.registered = false
        observer.cursor!!.close()
    }

    /**
     * Each resume adds another observation, and each one is bound to this fragment's lifecycle.
     */
    override fun onResume() {
        super.onResume()
        binding.header!!.isVisible = true
        when (type) {
            1 -> {
                binding.title.text = getString(R.string.img_title)
                ImagesViewModel(ImageRepository(activity as Context)).fetchFileDataByPath(
                    context!!
                ).observe(
                    this, FragmentUpdateObserver(
                        this, 0
                    )
                )
            }

            2 -> {
                binding.title.text = getString(R.string.video_title)
                VideoViewModel(VideoRepository(activity as Context))
                    .fetchFileDataByPath(context!!)
                    .observe(this, AppListObserver(this, 1))
            }

            3 -> {
                binding.title.text = getString(R.string.music_title)
                MusicViewModel(MusicRepository(activity as Context))
                    .fetchFileDataByPath(context!!)
                    .observe(this, ApkListObserver(this, 1))
            }

            4 -> {
                binding.title.text = getString(R.string.file_title)
            }
        }
    }

    /**
     * The type goes into the "type" argument, which setupView and the type switches read.
     */
    companion object TypeFragmentFactory {
        fun newInstance(type: Int): TypeFragment {
            val bundle = Bundle()
            bundle.putInt("type", type)
            val fragment = TypeFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * The icon closes the host activity, the avatar toggles list or grid mode, and the thumbnail
     * opens the sort dialog.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.icon -> activity!!.finish()
            R.id.avatar -> {
                val fileAdapter = adapter!!
                // Toggles showDate between 0 and 1; for example, 0 becomes 1, which sets each item
                // to 1 of 3 columns. The new mode is saved, and the whole list is redrawn.
                fileAdapter.showDate = if (fileAdapter.showDate == 0) 1 else 0
                AppConfig.saveViewMode(fileAdapter.showDate)
                fileAdapter.notifyDataSetChanged()
                // The icon shows grid when showDate is 0 and grid_disabled when it is 1.
                binding.avatar.setImageResource(if (adapter!!.showDate == 0) R.drawable.grid else R.drawable.grid_disabled)
            }

            R.id.thumbnail -> {
                OptionsDialog(requireContext()).apply {
                    callback = {
                        when (it) {
                            0 -> {
                                if (files.size > 1) {
                                    files.sortWith(DisplayNameComparator())
                                }
                            }

                            1 -> {
                                if (files.size > 1) {
                                    files.sortWith(FileDateDescComparator())
                                }
                            }

                            2 -> {
                                if (files.size > 1) {
                                    files.sortWith(FileSizeComparator())
                                }
                            }
                        }

                        adapter!!.setFiles(files)
                    }
                }.show()
            }
        }
    }
}
