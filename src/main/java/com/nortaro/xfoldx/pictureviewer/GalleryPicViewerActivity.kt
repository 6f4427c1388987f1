/*
 * Shows a swipeable pager of Download pictures passed in the launching intent, lets the user
 * delete the current one from disk, and reports the removed items through the activity result.
 * start packs the list and start index into the intent, and setupContent reads them back, fills
 * PictureAdapter and jumps to that index. PageChangeListener keeps position, mCurPics and the
 * toolbar title in step with the visible page. deleteCurrent and finish share the pics and
 * deletedPics lists, and toggleControls shows the toolbar and left panel, then hides them again
 * after three seconds.
 */
package com.nortaro.xfoldx.pictureviewer

import android.app.Activity
import android.content.Intent
import android.view.View

import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2

import app.ads.InterstitialManager
import app.databinding.MainPagerBinding
import app.listeners.ActivityClickListener
import app.listeners.DispatchClickListener2
import app.listeners.ItemClickListener
import app.base.BaseViewBindingActivity
import util.StatusBarUtil
import viewer.PictureAdapter
import java.io.File

import com.nortaro.xfoldx.R
import com.nortaro.xfoldx.bean.Download

class GalleryPicViewerActivity : BaseViewBindingActivity<ViewBinding>() {

    lateinit var adapter: PictureAdapter
    /**
     * Pictures in pager order. setupContent replaces this empty list with the intent's list and
     * deleteCurrent removes from it, so position must stay a valid index into it.
     */
    var pics = ArrayList<Download>()
    /**
     * Set only in onPageSelected, so reading it before any page has been selected throws.
     */
    lateinit var mCurPics: Download
    var position = 0
    var controlsVisible = false
    /**
     * Removed entries, collected for the DELETE_PICS extra that finish attaches.
     */
    var deletedPics = ArrayList<Download>()

    /**
     * Posted by toggleControls; it hides the controls only if they are still shown when it runs,
     * so it never reopens controls that a tap already hid.
     */
    val hideControlsTask = Runnable {
        if (controlsVisible) toggleControls()
    }

    val pageChangeListener = PageChangeListener()

    companion object {
        fun start(
            context: Activity,
            launcher: ActivityResultLauncher<Intent>,
            pictures: List<Download>,
            position: Int
        ) {
            val intent = Intent(context, GalleryPicViewerActivity::class.java)
            // The cast needs the caller to pass an actual ArrayList, otherwise it throws
            // ClassCastException.
            intent.putParcelableArrayListExtra("PicFiles", pictures as ArrayList<Download>)
            intent.putExtra("Position", position)
            launcher.launch(intent)
        }
    }

    override fun createBinding(): ViewBinding {
        return MainPagerBinding.inflate(layoutInflater)
    }

    override fun setupContent() {
        adapter = PictureAdapter()
        // controlsVisible is still false here, so this call shows the controls and posts the
        // auto-hide task.
        toggleControls()
        (binding as MainPagerBinding).toolbar.setNavigationOnClickListener { finish() }
        intent?.let { intent ->
            pics = intent.getParcelableArrayListExtra<Download>("PicFiles")!!
            position = intent.getIntExtra("Position", 0)
        }
        (binding as MainPagerBinding).viewPager.adapter = adapter
        adapter.pictures = pics
        adapter.notifyDataSetChanged()
        (binding as MainPagerBinding).viewPager.registerOnPageChangeCallback(
            pageChangeListener
        )

        (binding as MainPagerBinding).viewPager.setCurrentItem(position, false)
        // A tap handled inside the adapter toggles the controls.
        adapter.callback = {
            toggleControls()
        }
        (binding as MainPagerBinding).bottomRightPanel.setOnClickListener(
            ActivityClickListener(this, 2)
        )
        (binding as MainPagerBinding).bottomLeftPanel.setOnClickListener(
            ItemClickListener(this, 4)
        )
        (binding as MainPagerBinding).rightPanel.setOnClickListener(
            DispatchClickListener2(this, 6)
        )
        (binding as MainPagerBinding).centerPanel.setOnClickListener { deleteCurrent() }
    }

    override fun applyNightMode() {
        StatusBarUtil.setStatusBarColor(
            this,
            ContextCompat.getColor(this, R.color.titlebar_night)
        )
    }

    override fun finish() {
        // The result code is 1001 either way, so the caller can only tell that something was
        // deleted by the presence of the DELETE_PICS extra.
        if (deletedPics.isNotEmpty()) {
            val intent = Intent()
            intent.putParcelableArrayListExtra("DELETE_PICS", deletedPics)
            setResult(1001, intent)
        } else {
            setResult(1001)
        }
        super.finish()
    }

    override fun onDestroy() {
        (binding as MainPagerBinding).viewPager.unregisterOnPageChangeCallback(
            pageChangeListener
        )
        super.onDestroy()
    }

    inner class PageChangeListener : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            // Skips indexing when there is nothing to show.
            if (pics.isEmpty()) return
            this@GalleryPicViewerActivity.position = position
            mCurPics = pics[position]
            (binding as MainPagerBinding).toolbar.title = mCurPics.name
        }
    }

    /**
     * Deletes the picture shown, keeps it for the DELETE_PICS result, and closes when none is left.
     */
    fun deleteCurrent() {
        if (pics.isEmpty()) return
        val picture = pics.removeAt(position)
        // The Boolean from delete is not checked; the entry goes into deletedPics either way.
        File(picture.path!!).delete()
        deletedPics.add(picture)
        // notifyItemRemoved removes just the one page rather than rebinding the whole pager.
        adapter.notifyItemRemoved(position)
        if (pics.isEmpty()) {
            finish()
        } else {
            // Re-syncs position, mCurPics and the title. Deleting the last of 5 (position 4)
            // leaves 4 items, so minOf(4, 3) selects index 3. Deleting from the middle keeps the
            // same index, which now holds the next picture.
            pageChangeListener.onPageSelected(minOf(position, pics.size - 1))
        }
    }

    fun toggleControls() {
        (binding as MainPagerBinding).contentLayout.removeCallbacks(hideControlsTask)
        if (controlsVisible) {
            controlsVisible = false
            (binding as MainPagerBinding).leftPanel.visibility = View.GONE
            (binding as MainPagerBinding).toolbar.visibility = View.GONE
        } else {
            controlsVisible = true
            (binding as MainPagerBinding).leftPanel.visibility = View.VISIBLE
            (binding as MainPagerBinding).toolbar.visibility = View.VISIBLE
            (binding as MainPagerBinding).contentLayout.postDelayed(hideControlsTask, 3000)
        }
    }

    override fun onStop() {
        super.onStop()
        // Creates the shared InterstitialManager on the first stop, then calls showAdIfReady on
        // every stop.
        if (InterstitialManager.instance == null) {
            InterstitialManager.instance = InterstitialManager(this)
        }
        InterstitialManager.instance?.showAdIfReady()
    }
}
