/*
 * Scans external storage in the background for app cache folders under Android/data, .apk files,
 * files whose names end in "log" and empty directories, and measures the private memory of running
 * non-system apps. Sizes found during the scan go through a Handler with a one-second delay and
 * are added to a live byte counter in the status text. Meanwhile a coroutine flow advances a
 * progress bar by random steps. The list is filled only when both the scan and the progress bar
 * have finished, whichever of the two finishes last. populateList then turns the collected maps
 * and totals into four sections of a JunkListManager.
 */
package com.nortaro.xfoldx.toolkit

import android.app.ActivityManager
import android.app.AlertDialog
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.AsyncTask
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Message
import android.util.Log
import android.view.MenuItem
import android.view.View

import androidx.viewbinding.ViewBinding

import app.base.BaseViewBindingActivity
import app.databinding.ListLoadingBinding
import app.di.ClickHandler
import app.downloads.adapter.ActionClickListener
import util.StatusBarUtil

import builder.ChannelUtils

import com.nortaro.xfoldx.bean.Item
import com.nortaro.xfoldx.bean.RunSericeModel
import com.nortaro.xfoldx.bean.Section
import com.nortaro.xfoldx.junkclean.CleanActivity
import com.zalratec.office.R

import junk.view.JunkListManager
import junk.view.SelectedSizeListener

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import java.io.File
import java.util.ArrayList
import java.util.HashMap
import java.util.Random

/**
 * Scan results live in the maps and size fields below. ScanTask writes them and populateList reads
 * them; as a SelectedSizeListener, the activity also receives sizes to show in the status text.
 */
class CleanJunkActivity : BaseViewBindingActivity<ViewBinding>(), SelectedSizeListener {
    private val partNames = ArrayList<String>()
    /**
     * Set by onDestroy and checked by scanDirectory at every directory; once true, the next
     * directory visit aborts the recursive scan.
     */
    private var stopped: Boolean = false
    /**
     * Stays null until the end of doInBackground. onPostExecute and populateList both dereference
     * it with !!, so they must run after the scan has finished.
     */
    private var runningApps: ArrayList<RunSericeModel>? = null
    var adapter: JunkListManager? = null
    /**
     * Section totals, each summed in onPostExecute from the maps below. Going by that code,
     * cacheSize is the total of emptyDirSizes and junkFileSize ends up as the total of the cache
     * folders.
     */
    private var logSize: Long = 0
    private val cachePaths = ArrayList<String>()
    private var cacheSize: Long = 0
    private var apkSize: Long = 0
    private var junkFileSize: Long = 0
    private var memorySize: Long = 0
    private var totalSize: Long = 0
    /**
     * Running sum of every JUNK_LOG message, used only for the live status text while scanning.
     */
    private var loadedSize: Long = 0
    /**
     * Sum of the random steps emitted by the flow in onCreate; progressDone turns true once it
     * passes 101.
     */
    private var progress = 0
    private var progressDone = false
    private var scanDone = false
    @JvmField var exitDialog: AlertDialog? = null

    /**
     * Each map is keyed by absolute path, with sizes in bytes.
     */
    private val cacheSizes = HashMap<String, Long>()
    private val apkSizes = HashMap<String, Long>()
    private val emptyDirSizes = HashMap<String, Long>()
    private val logFileSizes = HashMap<String, Long>()

    companion object {
        const val DEFAULT_FLAG = 0
        private const val index = 0
        private const val TAG = "JunkCleanActivity"
        // Message code for byte counts that the handler adds up; messages carrying names use code
        // 1, which the handler ignores.
        private const val JUNK_LOG = 2
    }

    /**
     * Does the file walk and memory measurement off the main thread, then sums the totals on the
     * main thread in onPostExecute.
     */
    inner class ScanTask : AsyncTask<Void, Void, Boolean>() {

        override fun doInBackground(vararg params: Void?): Boolean {
            val rootFile = Environment.getExternalStorageDirectory()
            try {
                scanDirectory(rootFile)
            } catch (th: Exception) {
                Log.e(TAG, "Exception: ${th.message}")
            }

            // Each cache folder is measured here, after the scan and still off the main thread.
            // junkFileSize works as a scratch total for deleteOrMeasure and is reset after each
            // folder, so cacheSizes holds one total per folder; onPostExecute sums them again.
            for (cache in cachePaths){
                val caches = File(cache).listFiles()
                for (files in caches){
                    if (files.isDirectory){
                        deleteOrMeasure(false, files)
                    } else{
                        junkFileSize += files.length()
                    }
                }
                cacheSizes.put(cache, junkFileSize)
                sendProgress(junkFileSize, JUNK_LOG)
                junkFileSize = 0
                }

            val models = ArrayList<RunSericeModel>()
            var pck: PackageManager = packageManager

            val appMemory = HashMap<String, Long>()

            val activityManager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val runningAppProcesses: List<ActivityManager.RunningAppProcessInfo> = activityManager.runningAppProcesses
            for (next in runningAppProcesses) {
                val packageName: String = next.processName
                sendProgress(packageName, 1)
                pck = packageManager
                // The app's own process is left out of the memory list.
                if (packageName != application.packageName) {
                    try {
                        val applicationInfo: ApplicationInfo = pck.getApplicationInfo(packageName, 0)
                        // System and updated system apps are skipped. If the lookup fails, the
                        // process is still measured below.
                        if (applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM != 0 || applicationInfo.flags and ApplicationInfo.FLAG_UPDATED_SYSTEM_APP != 0) {
                            continue
                        }
                    } catch (e: PackageManager.NameNotFoundException) {
                        e.printStackTrace()
                    }

                    // totalPrivateDirty is in kilobytes, so 20480 becomes 20,971,520 bytes.
                    val total: Long = activityManager.getProcessMemoryInfo(intArrayOf(next.pid))[0].totalPrivateDirty * 1024L
                    sendProgress(total, JUNK_LOG)

                    // Processes that share a processName have their memory added under one key.
                    if (appMemory.get(packageName) != null) {
                        val mem: Long = appMemory.get(packageName)!! + total
                        appMemory.put(packageName, mem)
                    } else {
                        appMemory.put(packageName, total)
                    }
                }
            }
            // Only keys that resolve as an installed package become models; a process named
            // "com.example:remote" is measured above but dropped here.
            for (entry in appMemory.entries){
                val packageName = entry.key
                val memory = entry.value
                try {
                    val ai = pck.getApplicationInfo(packageName, 0)
                    models.add(
                        RunSericeModel(
                            ai.loadLabel(pck).toString(),
                            ai.loadIcon(pck),
                            null,
                            packageName,
                            memory
                        )
                    )
                } catch (ignored: PackageManager.NameNotFoundException){}
            }
            runningApps = models;
            return true
        }

        override fun onPostExecute(result: Boolean?) {
            super.onPostExecute(result)
            // The fifth component of each model is the memory total passed to its constructor.
            for ((_, _, _, _, memory) in runningApps!!){
                memorySize += memory!!
            }
            for (s in apkSizes.entries){
                apkSize += s.value
            }
            Log.d(TAG, "Obsolete Apk: ${ChannelUtils.formatSize(apkSize)}" )
            for (s in emptyDirSizes.entries){
                cacheSize += s.value
            }
            for (s in logFileSizes.entries){
                logSize += s.value
            }


            // junkFileSize is 0 on entry here, because doInBackground reset it after the last
            // folder, so this sum is the plain total of all cache folders.
            for (s in cacheSizes.entries){
                junkFileSize += s.value
            }
            // A total of zero makes populateList open CleanActivity.
            totalSize = logSize + cacheSize + apkSize + junkFileSize + memorySize
            scanDone = true
            // If the progress bar has not finished yet, the flow collector calls populateList
            // instead.
            if (progressDone) {
                populateList()
            }
        }

        override fun onPreExecute() {
            super.onPreExecute()
            // The loading container stays visible until populateList hides it.
            listBinding!!.contentContainer.visibility = View.VISIBLE
        }

    }

    /** The scanned storage's path with a trailing slash; /storage/emulated/0/ for the main user. */
    private val storageRoot = Environment.getExternalStorageDirectory().absolutePath + "/"

    private fun scanDirectory(dir: File) {

        // For example, /storage/emulated/0/Download becomes "Download", which is sent as a code-1
        // message.
        val dirName = dir.getAbsolutePath().replace(storageRoot, "")
        sendProgress(dirName, 1)
        // onDestroy sets stopped, and throwing here unwinds the whole recursion. doInBackground
        // catches it and still goes on to measure memory.
        if (stopped) {
            throw RuntimeException("stop process!")
        }


        // A null from listFiles, for an unreadable path or a non-directory, ends this branch.
        val files = dir.listFiles() ?: return
        // Matching folders are recorded but not entered; doInBackground measures them after the
        // walk. Both .../Android/data/com.example/cache and
        // .../Android/data/com.example/files/cache match.
        if (dir.getAbsolutePath().startsWith(storageRoot + "Android/data/")
            && dir.getAbsolutePath().endsWith("/cache")) {
            cachePaths.add(dir.getAbsolutePath())
            return
        }

        // The directory's own File.length is recorded; Java leaves that value unspecified for
        // directories.
        if (files.isEmpty()) {
            emptyDirSizes.put(dir.absolutePath, dir.length())
            sendProgress(dir.length(), JUNK_LOG)

          return
        }

        // Files that are neither .apk nor end in "log" are not counted. The .apk test comes first,
        // so a name matching both is listed as an APK.
        for (file in files) {
            if (file.isDirectory) scanDirectory(file)
            else if (file.name.endsWith(".apk")) {
                Log.d(TAG, "openFile: ${file.absolutePath}")
                apkSizes.put(file.absolutePath, file.length())
                sendProgress(file.length(), JUNK_LOG)
            }

            else if (file.name.endsWith("log")) {
                logFileSizes.put(file.absolutePath, file.length())
                sendProgress(file.length(), JUNK_LOG)
            }


        }


    }





    /**
     * Every message is delayed by the same 1000 ms, so they arrive in the order they were sent.
     * Callers pass Long for JUNK_LOG because the handler casts msg.obj to Long.
     */
    private fun sendProgress(obj: Any, what: Int) {
        val msg = Message.obtain()
        msg.what = what
        msg.obj = obj
        handler.sendMessageDelayed(msg, 1000)
    }

    /**
     * Created during construction of the activity, so it handles messages on the main thread and
     * may touch the views.
     */
    private val handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == JUNK_LOG) {
                Log.d(TAG, "loadingJunkSize1:" + loadedSize)
                loadedSize += (msg.obj as Long)
                listBinding!!.statusText.text = ChannelUtils.formatSize(loadedSize)
            }
        }
    }

    lateinit var flow: Flow<Int>
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setColor(this, resources.getColor(R.color.colorPrimary))
        listBinding!!.toolbar.setNavigationIcon(R.drawable.back)
        listBinding!!.toolbar.setNavigationOnClickListener(ActionClickListener(this, 10))
        ScanTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)


        // Emits 101 steps of 2 to 7, with a pause of 0 to 600 ms before each. Even at 2 per step,
        // the 51st step passes 101, so the bar always finishes before the flow runs out.
        flow = kotlinx.coroutines.flow.flow {
            for (i in 0..100) {
                delay((Random().nextInt(Random().nextInt(4) + 4) * 100).toLong())
                val progress = Random().nextInt(6) + 2;
                emit(progress)
            }
        }.flowOn(Dispatchers.Default)
        // Collects on the main thread so the progress bar can be updated directly.
        CoroutineScope(Dispatchers.Main).launch {
            flow.collect { value ->
                progress += value
                Log.d(TAG, "${progress}")
                listBinding!!.progressBar.progress = progress
                // Once the total passes 101, the bar counts as done. If the scan is already
                // finished, the list is built here, and the collecting coroutine is then cancelled
                // so populateList is not called again.
                if (progress > 101) {
                    progressDone = true

                    if (scanDone) {populateList()}
                    coroutineContext.cancel()
                }
            }
        }

        listBinding!!.emptyText.setOnClickListener(ClickHandler(this, 7))


    }

    /**
     * The home button closes the screen, and the item is still passed on to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId){
            android.R.id.home -> finish()
        }
        return super.onOptionsItemSelected(item)
    }

    // Leaving the screen for a while lets the scan go on; closing it stops the scan.
    override fun onDestroy() {
        super.onDestroy()
        stopped = true
    }

    /**
     * SelectedSizeListener callback; it writes to the same status text that the scan handler
     * fills.
     */
    override fun updateTotalSize(size: Long) {
        listBinding!!.statusText.text = ChannelUtils.formatSize(size)
    }

    override fun createBinding(): ViewBinding {
        return ListLoadingBinding.inflate(layoutInflater, null, false)
    }

    /**
     * binding comes from createBinding, so this cast always sees a ListLoadingBinding.
     */
    private val listBinding: ListLoadingBinding?
        get() = binding as ListLoadingBinding?

    override fun setupContent() {

    }

    /**
     * With p false, it adds the length of every file below f into junkFileSize, recursing into
     * subfolders. With p true, it deletes files and empty folders, recurses into non-empty
     * folders, and leaves each folder it recursed into in place.
     */
    fun deleteOrMeasure(p: Boolean, f: File){
        if (p){
            if (!f.isDirectory){
                f.delete()
            } else{
                if (f.list().isEmpty()){
                    f.delete()
                } else{
                    val files = f.listFiles()
                    for (file in files){
                        deleteOrMeasure(true, file)
                    }
                }
            } } else{
            val files = f.listFiles()
            for (file in files){
                if (file.isDirectory){
                    deleteOrMeasure(false, file)
                } else{
                    junkFileSize += file.length()
                }
            }
        }
    }

    /**
     * Returns the text after the last slash, e.g. "/storage/emulated/0/a/b.apk" becomes "b.apk";
     * with no slash, lastIndexOf is -1 and the whole string comes back.
     */
    private fun stripPathPrefix(s: String): String {
        val spaceAt = s.lastIndexOf("/")
        return s.substring(spaceAt+1)
    }

    /**
     * Runs once, on the main thread, after both scanDone and progressDone are set. It fills four
     * sections and then rebuilds the list.
     */
    private fun populateList() {

        listBinding!!.emptyText.setBackgroundResource(R.drawable.gray_button_stroke_bg)
        listBinding!!.emptyText.isEnabled = true;


        // finish does not end this method, so the sections below are still built.
        if (totalSize == 0L){
            startActivity(android.content.Intent(this, CleanActivity::class.java))
            finish()
        }

        listBinding!!.contentContainer.visibility = View.GONE
        val recyclerView = listBinding!!.recyclerView
        adapter = JunkListManager(
            this,
            recyclerView,
            this
        )
        val packageManager = packageManager
        var name: String?
        var items = ArrayList<Item>()


        // Cache items are added only when the cache-folder total is non-zero.
        if (junkFileSize != 0L) {
            for (cp in cacheSizes.entries) {
                name = cp.key
                val itemSize = cp.value
                try {
                    // Folders that are already empty are left out even though their size is still
                    // counted in the section total.
                    if (File(name).list().isNotEmpty()) {
                        // The package name is the path without the Android/data prefix and the
                        // "/cache" suffix. For example, .../Android/data/com.example/cache gives
                        // com.example, while .../com.example/files/cache gives
                        // "com.example/files", which throws and is skipped.
                        val applicationInfo = packageManager.getApplicationInfo(name.replace(storageRoot + "Android/data/","").replace("/cache", ""), 0)
                        val item = Item(
                            name,
                            "" + applicationInfo.loadLabel(packageManager),
                            itemSize,
                            true
                        )
                        item.drawable = applicationInfo.loadIcon(packageManager)
                        items.add(item)

                    }

                } catch (e: PackageManager.NameNotFoundException) {
                }
            }
        }

        val junkFileSection = Section(
            getString(R.string.cleanable_caches),
            junkFileSize, true, 77
        )
        adapter!!.sectionItems[junkFileSection] = items

        items = ArrayList()
        for (apk in apkSizes.entries) {
            name = apk.key
            val itemSize = apk.value
            try {
                // Pointing sourceDir and publicSourceDir at the archive lets loadIcon and
                // loadLabel read the APK's own resources.
                val applicationInfo = packageManager.getPackageArchiveInfo(name, 0)!!
                    .applicationInfo!!
                applicationInfo.sourceDir = name
                applicationInfo.publicSourceDir = name
                val drawable = applicationInfo.loadIcon(packageManager)
                val item = Item(
                    name,
                    applicationInfo.loadLabel(packageManager) as String,
                    itemSize,
                    true
                )
                item.drawable = drawable
                items.add(item)

            } catch (e: java.lang.Exception) {
                // Any failure falls back to the file name and a generic APK icon. This covers an
                // archive that cannot be parsed, where the !! throws, and a label that is not a
                // String, where the cast throws.
                val item = Item(
                    name,
                    stripPathPrefix(name),
                    itemSize,
                    true
                )
                item.drawable = resources.getDrawable(R.drawable.apk_icon)
                items.add(item)
            }
        }

        val apkSection = Section(
            getString(R.string.apk),
            apkSize, true, 77
        )
        adapter!!.sectionItems[apkSection] = items


        items = ArrayList()
        // Empty directories and log files share one section, whose size is cacheSize + logSize.
        if (cacheSize != 0L) {
            for (epty in emptyDirSizes.entries){
                name = epty.key
                val itemSize = epty.value
                val item = Item(
                    name,
                    stripPathPrefix(name),
                    itemSize,
                    true
                )
                items.add(item)
                }
        }
        if (logSize != 0L){
            for (log in logFileSizes.entries){
                name = log.key
                val itemSize = log.value
                val item = Item(
                    name,
                    stripPathPrefix(name),
                    itemSize,
                    true
                )
                items.add(item)
            }
        }

        val emptyDirSection = Section(
            getString(R.string.empty_directory),
            cacheSize + logSize, true, 77
        )
        adapter!!.sectionItems[emptyDirSection] = items



        // Adding Memory Section
        items = ArrayList()
        // Each running app gives an item with its label, its icon and its summed memory.
        for ((name, icon, _, _, memory) in runningApps!!){
            val item = Item(name, memory!!, true)
            item.drawable = icon
            items.add(item)
            Log.d(TAG, "app memory list: ${name!!}")
        }
        val memorySection = Section(
            getString(R.string.running_apps),
            memorySize, true, 77
        )
        adapter!!.sectionItems[memorySection] = items

        // Called only after all four sections are in sectionItems.
        adapter!!.rebuildDisplayList()

    }

}
