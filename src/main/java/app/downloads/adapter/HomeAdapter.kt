/*
 * Builds the home screen as four rows: a storage card at position 0 and three section rows below
 * it. The card shows used and total storage as text and as a pie chart, and opens storage and
 * cleaning screens. The sections, chosen by position minus one, hold a category grid with sizes
 * loaded in the background, a horizontal bookmark list, and recent media queried from MediaStore.
 * The context is cast to Activity and to LifecycleOwner, so it must be both. The recent section
 * keeps its cursor observer in uriObserver, whose cursor a later bind or
 * onDetachedFromRecyclerView closes.
 */
package app.downloads.adapter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Environment
import android.os.StatFs
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.apps.FileSizeFetchJob
import app.apps.FileSizeViewModel
import app.apps.RecentMediaRepository
import app.listeners.DispatchClickListener
import builder.ChannelUtils
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.nortaro.xfoldx.AppContext
import com.nortaro.xfoldx.R
import com.nortaro.xfoldx.bean.Download
import com.nortaro.xfoldx.categories.vm.RecentMediaViewModel
import com.nortaro.xfoldx.internalStorage.StorageActivity
import com.nortaro.xfoldx.toolkit.CleanJunkActivity
import files.CursorObserver
import storage.StorageHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import repository.BookmarkListOperation
import utils.ActivityUtils
import utils.StorageStats
import java.util.Date

class HomeAdapter(val context: Context, val activity: Activity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Set to 17 when the category row binds and converted there from dp to the grid's pixel
     * spacing.
     */
    var spacingDp: Float = 0f
    /**
     * Replaced with a new adapter each time the recent row binds with storage permission; stays
     * null until then.
     */
    var recentAdapter: RecentAdapter? = null
    /**
     * Set only when the recent row binds with permission, so every use first checks isInitialized.
     */
    lateinit var uriObserver: CursorObserver
    val bottomViewType = 1
    /**
     * Reset to 3 on each category bind and used both for the grid columns and for the spacing
     * decoration.
     */
    var spanCount = 3

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == 0) {
            holder as HomeTopHolder
            val total = StorageStats.getTotalSize()
            val all = StorageStats.getTotalSize()
            // Stays -1 if external storage is not mounted or StatFs throws; used then comes out as
            // all − (−1), one byte more than the total.
            var available: Long = -1
            try {
                if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
                    val path = Environment.getExternalStorageDirectory().path
                    val sf = StatFs(path)
                    val bs = sf.blockSize.toLong()
                    // Both factors become Long before multiplying so the free byte count cannot
                    // overflow Int. For example, 4096-byte blocks × 1,000,000 free blocks gives
                    // 4,096,000,000 bytes, beyond Int's range.
                    available = bs * sf.availableBlocks.toLong()
                }
            } catch (e: Exception) {
            }
            val used = all - available
            val total1 = ChannelUtils.formatSize(total)
            val used1 = ChannelUtils.formatSize(used)
            holder.storageText.text = "$used1/$total1"
            holder.pieChart.data = PieData(PieDataSet(listOf(PieEntry(used.toFloat()), PieEntry(available.toFloat())), ""))
            // The chart shows the used share and opens the system storage settings through
            // StorageHelper, while the layout below opens the in-app StorageActivity.
            holder.pieChart.setOnClickListener {
                val sl = StorageHelper(context)
                sl.openStorageSetting()
            }
            holder.storageLayout.setOnClickListener {
                context.startActivity(Intent(context, StorageActivity::class.java))
            }
            holder.cleanLayout.setOnClickListener {
                context.startActivity(Intent(context, CleanJunkActivity::class.java))
            }
        } else {
            holder as HomeBottomHolder
            // Maps adapter positions 1, 2 and 3 to the category, bookmark and recent sections;
            // position 0 never reaches here because it has view type 0.
            when (position - 1) {
                0 -> {
                    holder.titleText.text = context.getString(R.string.categories)
                    holder.titleText.visibility = View.GONE
                    spanCount = 3
                    spacingDp = 17f
                    // Each bind makes a new category adapter and a new size fetch, so the sizes
                    // observed below belong to the adapter just attached.
                    val categoryAdapter = CategoryAdapter(context)
                    holder.recentList.adapter = categoryAdapter
                    val gridLayoutManager = GridLayoutManager(context, spanCount)
                    holder.recentList.layoutManager = gridLayoutManager
                    // Converts dp to px with rounding. For example, 17dp at density 2.75 gives 17
                    // × 2.75 + 0.5 = 47.25, so 47px. A row bound again keeps one decoration.
                    if (holder.recentList.itemDecorationCount > 0) holder.recentList.removeItemDecorationAt(0)
                    holder.recentList.addItemDecoration(
                        GridSpacingItemDecoration(
                            context,
                            spanCount,
                            (spacingDp * context.resources.displayMetrics.density + 0.5f).toInt()
                        )
                    )
                    val sl = StorageHelper(context)
                    val viewModel = FileSizeViewModel(sl)
                    // The fetch runs in the view model's own scope, and its sizes LiveData is
                    // observed with the context as lifecycle owner, so updates reach the category
                    // adapter only while that owner is active.
                    viewModel.viewModelScope.launch(block = FileSizeFetchJob(viewModel))
                    val sizesLive = viewModel.sizes
                    val owner = context as LifecycleOwner
                    val observer = SizeInfoObserver(categoryAdapter)
                    sizesLive.observe(owner, observer)
                }

                1 -> {
                    holder.titleText.text = context.getString(R.string.home_bookmarks)
                    val layoutManager = LinearLayoutManager(context)
                    layoutManager.orientation = RecyclerView.HORIZONTAL
                    holder.recentList.layoutManager = layoutManager
                    val bookmarkAdapter = BookmarkAdapter(context, activity)
                    holder.recentList.adapter = bookmarkAdapter

                    // BookmarkListOperation runs on Dispatchers.Default, and the coroutine resumes
                    // on the main thread, where LiveData.observe must be called; the observer gets
                    // this adapter, the bookmark adapter and the row's holder.
                    CoroutineScope(Dispatchers.Main).launch {
                        val liveData = withContext(Dispatchers.Default, BookmarkListOperation())
                        liveData.observe(
                            context as LifecycleOwner,
                            BookmarkListObserver(this@HomeAdapter, bookmarkAdapter, holder)
                        )
                    }
                }

                2 -> {
                    holder.titleText.text = context.getString(R.string.recent)
                    // Without storage permission the row shows the permission layout and a grant
                    // button instead of the list, and no query is made.
                    if (ActivityUtils.hasStoragePermission(context as Activity)) {
                        holder.permissionLayout.visibility = View.GONE
                        holder.recentList.visibility = View.VISIBLE
                        holder.recentList.setBackgroundResource(R.drawable.my_allfile_bg)
                        val layoutManager = LinearLayoutManager(context)
                        layoutManager.orientation = RecyclerView.HORIZONTAL
                        holder.recentList.layoutManager = layoutManager
                        // Converts 4dp to px with rounding, from the application's display
                        // metrics; for example, density 3 gives 3 × 4 + 0.5 = 12.5, so 12px.
                        holder.recentList.elevation =
                            (AppContext.instance!!.resources.displayMetrics.density * 4 + 0.5f).toInt().toFloat()
                        recentAdapter = RecentAdapter(context)
                        holder.recentList.adapter = recentAdapter

                        // Shared with RecentMediaObserver, which reads it to decide whether top
                        // media must also be fetched; it starts as an empty list.
                        val files = ListRef()
                        files.list = java.util.ArrayList()

                        val collection = MediaStore.Files.getContentUri("external")
                        // three days in milliseconds
                        val TIME_PERIOD = 259200000L
                        // The cutoff is now minus three days in epoch milliseconds; for example,
                        // now = 1,000,000,000,000 gives 999,740,800,000.
                        val date = Date(System.currentTimeMillis() - TIME_PERIOD)
                        val time = date.time
                        val projection = arrayOf(
                            MediaStore.Files.FileColumns.DATA,
                            MediaStore.Files.FileColumns.MIME_TYPE,
                            MediaStore.Files.FileColumns.DISPLAY_NAME,
                            MediaStore.Files.FileColumns.DATE_MODIFIED,
                            MediaStore.Files.FileColumns.SIZE,
                            MediaStore.Files.FileColumns.MEDIA_TYPE,
                        )
                        // Keeps files whose DATE_TAKEN is later than the cutoff and orders them
                        // newest first; the cutoff goes in as a string selection argument.
                        val selection = MediaStore.Files.FileColumns.DATE_TAKEN + ">?"
                        val selectionArgs = arrayOf("$time")
                        val sortOrder = MediaStore.Files.FileColumns.DATE_TAKEN + " DESC"
                        // A row bound again closes the cursor of its earlier bind, which also
                        // drops that cursor's observer.
                        if (::uriObserver.isInitialized) uriObserver.cursor?.close()
                        val cursor = (context as Activity).contentResolver.query(
                            collection, projection, selection, selectionArgs, sortOrder
                        )

                        val recentMediaViewModel = RecentMediaViewModel(RecentMediaRepository(context))
                        val observeChange = RecentMediaObserver(recentMediaViewModel, this, files)
                        // The cursor and RecentMediaObserver go into a CursorObserver, kept in
                        // uriObserver so a later bind or a detach can reach that cursor. A null
                        // result from query makes cursor!! throw here.
                        uriObserver = CursorObserver(cursor!!, observeChange)
                        val livedata = recentMediaViewModel.fetchRecentMedia(context)
                        // Recent media go to a ListObserver given this adapter and 0, tied to the
                        // context's lifecycle.
                        livedata.observe(context as LifecycleOwner, ListObserver(this, 0))
                        // While the shared list is empty, as it is when set above, top media are
                        // also fetched and handed to a ViewStateObserver.
                        if (files.list!!.isEmpty()) {
                            val downloads = recentMediaViewModel.fetchTopMedia(context)
                            downloads.observe(context as LifecycleOwner, ViewStateObserver(this, 0))
                        }
                    } else {
                        holder.permissionLayout.visibility = View.VISIBLE
                        holder.recentList.visibility = View.GONE
                        holder.grantButton.setOnClickListener(DispatchClickListener(this, 1))
                    }
                }

            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 0) {
            val topView = inflater.inflate(R.layout.home_top_item, parent, false)
            HomeTopHolder(topView)
        } else {
            val bottomView = inflater.inflate(R.layout.home_bottom_item, parent, false)
            HomeBottomHolder(bottomView)
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // Only a recent row bound with permission sets uriObserver, so other setups skip this. The
        // content observer is unregistered from the cursor before the cursor closes, and
        // registered is cleared to match.
        if (::uriObserver.isInitialized) {
            uriObserver.cursor!!.unregisterContentObserver(uriObserver.observer)
            uriObserver.registered = false
            uriObserver.cursor?.close()
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) {
            0
        } else {
            bottomViewType
        }
    }

    /**
     * Fixed at four: the storage card plus the three sections handled by the when in
     * onBindViewHolder.
     */
    override fun getItemCount(): Int = 4

    // Mutable holder for the recent download list shared with the observers
    class ListRef {
        /**
         * Null until the recent row binds; RecentMediaObserver treats null like an empty list.
         */
        var list: List<Download>? = null
    }

    inner class HomeTopHolder(view: View) : RecyclerView.ViewHolder(view) {
        val pieChart: PieChart = view.findViewById(R.id.pieChart)
        val storageLayout: LinearLayout = view.findViewById(R.id.home_storage_show_layout)
        val cleanLayout: LinearLayout = view.findViewById(R.id.home_junk_show_layout)
        val storageTotalText: TextView = view.findViewById(R.id.storage_total_text)
        val storageText: TextView = view.findViewById(R.id.storage_used_text)
    }

    inner class HomeBottomHolder(view: View) : RecyclerView.ViewHolder(view) {
        val recentList: RecyclerView = view.findViewById(R.id.recent_list)
        val titleText: TextView = view.findViewById(R.id.text_view)
        val contentLayout: LinearLayout = view.findViewById(R.id.home_bottom_content_layout)
        val permissionLayout: LinearLayout = view.findViewById(R.id.home_bottom_permission_layout)
        val grantButton: TextView = view.findViewById(R.id.home_bottom_permission_grant_button)
    }

}
