/*
 * Scans for blurry pictures, lists them, and removes entries the user deleted on another screen.
 * With storage access, onStorageAccessChanged plays a looping animation and runs
 * BlurryScanCallback on the IO scheduler. On the main thread, each PhotoItem is copied into a
 * Download appended to downloads, and a new DownloadAdapter is bound to that list. handleResult
 * drops the deleted paths from downloads and switches between the list frame and the body layout.
 * createBinding builds the ListHeaderBinding by looking up each required child view in turn.
 */
package com.nortaro.xfoldx.similarPhoto.blurryPicture

import android.content.Intent
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.ads.InterstitialManager
import app.base.BaseBindingActivity
import app.adapter.BlurryScanCallback
import app.adapter.DownloadAdapter
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.nortaro.xfoldx.bean.Download
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import app.databinding.ListHeaderBinding
import photo.PhotoItem
import java.util.Objects

class BlurryPictureActivity :  BaseBindingActivity<ViewBinding>() {

    var items = ArrayList<PhotoItem>()

    /**
     * Home acts as back, and the item is still passed to super.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * footerLayout stays visible while the list is updated and is hidden once done, whether or not
     * data arrived.
     */
    override fun handleResult(resultCode: Int, data: Intent?) {
        if (InterstitialManager.instance == null)
            InterstitialManager.instance = InterstitialManager(this)
        InterstitialManager.instance?.showAdIfReady()
        (binding as ListHeaderBinding).footerLayout.visibility = View.VISIBLE
        data?.let {
            val listPics:  ArrayList<Download>? = it.getParcelableArrayListExtra<Download>("DELETE_PICS")
            Log.d("TAG", "OnRegisterCallBack : " + listPics?.size + " ")
            // Every download whose path equals a returned path is removed, duplicates included.
            // Example: paths [x, y, y, z] with [y] returned leave [x, z]. A null list removes
            // nothing.
            listPics?.forEach { item: Download -> downloads.removeIf { it.path == item.path } }
            // adapter is only assigned in onNext, so a result has to come after at least one scan
            // emission.
            if (downloads.isNotEmpty()) {
                adapter!!.downloads = downloads
                adapter!!.notifyDataSetChanged()
                (binding as ListHeaderBinding).bodyLayout.visibility = View.GONE
                (binding as ListHeaderBinding).contentFrame.visibility = View.VISIBLE
            } else {
                (binding as ListHeaderBinding).contentFrame.visibility = View.GONE
                (binding as ListHeaderBinding).bodyLayout.visibility = View.VISIBLE
            }
        }
        (binding as ListHeaderBinding).footerLayout.visibility = View.GONE
    }

    var adapter: DownloadAdapter? = null

    /**
     * onNext appends to this list without clearing it, so items from every emission pile up here.
     */
    var downloads = ArrayList<Download>()

    override fun createBinding(): ViewBinding {
        // The layout is inflated without a parent, and its root has to be a LinearLayout for the
        // cast below.
        val view = layoutInflater.inflate(2131558435, null, false)
        // id always holds the view currently being looked up, so when a lookup returns null the
        // thrown exception names that view.
        var id = 2131361964
        val headerLayout = ViewBindings.findChildViewById<RelativeLayout>(view, 2131361964)
        if (headerLayout != null) {
            id = 2131362026
            val toolbar = ViewBindings.findChildViewById<Toolbar>(view, 2131362026)
            if (toolbar != null) {
                id = 2131362503
                val contentFrame = ViewBindings.findChildViewById<FrameLayout>(view, 2131362503)
                if (contentFrame != null) {
                    id = 2131362512
                    val bodyLayout = ViewBindings.findChildViewById<LinearLayout>(view, 2131362512)
                    if (bodyLayout != null) {
                        id = 2131362541
                        val animationView =
                            ViewBindings.findChildViewById<LottieAnimationView>(view, 2131362541)
                        if (animationView != null) {
                            id = 2131362880
                            val footerLayout =
                                ViewBindings.findChildViewById<RelativeLayout>(view, 2131362880)
                            if (footerLayout != null) {
                                id = 2131362923
                                val recyclerView =
                                    ViewBindings.findChildViewById<RecyclerView>(view, 2131362923)
                                if (recyclerView != null) {
                                    id = 2131363515
                                    val emptyText =
                                        ViewBindings.findChildViewById<TextView>(view, 2131363515)
                                    if (emptyText != null) {
                                        // This is reached only when all eight child views were
                                        // found.
                                        return ListHeaderBinding(
                                            view as LinearLayout, headerLayout, toolbar,
                                            contentFrame, bodyLayout, animationView,
                                            footerLayout, recyclerView, emptyText
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The last id tried is turned into its resource name for the exception message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Back navigation is wired whether or not access is granted.
     */
    override fun onStorageAccessChanged(canEdit: Boolean) {
        (binding as ListHeaderBinding).toolbar.setNavigationOnClickListener { onBackPressed() }
        if (canEdit) {
            (binding as ListHeaderBinding).headerLayout.visibility = View.VISIBLE
            (binding as ListHeaderBinding).animationView.imageAssetsFolder =
                "picture_scanner/images"
            (binding as ListHeaderBinding).animationView.setAnimation(
                "picture_scanner/data.json"
            )
            (binding as ListHeaderBinding).animationView.repeatCount = LottieDrawable.INFINITE
            (binding as ListHeaderBinding).animationView.playAnimation()
            // The scan runs on the IO scheduler, and each emitted list is handled on the main
            // thread.
            Observable.create(BlurryScanCallback(this))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<List<PhotoItem>> {
                override fun onNext(t: List<PhotoItem>) {
                    val scannedFiles: List<PhotoItem> = t
                    // Any arriving result hides the empty text.
                    if ((binding as ListHeaderBinding).emptyText.getVisibility() == View.VISIBLE) {
                        (binding as ListHeaderBinding).emptyText.setVisibility(View.GONE)
                    }
                    Objects.requireNonNull<BlurryPictureActivity>(this@BlurryPictureActivity)
                    (binding as ListHeaderBinding).headerLayout.visibility = View.GONE
                    (binding as ListHeaderBinding).animationView.cancelAnimation()
                    (binding as ListHeaderBinding).contentFrame.visibility = View.VISIBLE
                    // Each emission binds a new adapter to recyclerView, replacing the one set
                    // before.
                    adapter = DownloadAdapter(this@BlurryPictureActivity)
                    (binding as ListHeaderBinding).recyclerView.setAdapter(adapter)
                    // For an empty emission, the header is hidden and contentFrame shows an empty
                    // adapter, but the body and footer layouts are left unchanged.
                    if (scannedFiles.isNotEmpty()) {
                        for (fi: PhotoItem in scannedFiles) {
                            // Copies the five fields the adapter uses from the scanned PhotoItem.
                            val download: Download = Download()
                            download.name = fi.name
                            download.path = fi.path
                            download.size = fi.size
                            download.mimeType = fi.mimeType
                            download.dateModified = fi.dateModified
                            downloads.add(download)
                        }

                        if (downloads.isNotEmpty()) {
                            adapter!!.downloads = downloads
                            adapter!!.notifyDataSetChanged()
                            (binding as ListHeaderBinding).bodyLayout.visibility = View.GONE
                            (binding as ListHeaderBinding).contentFrame.visibility = View.VISIBLE
                        } else {
                            (binding as ListHeaderBinding).contentFrame.visibility = View.GONE
                            (binding as ListHeaderBinding).bodyLayout.visibility = View.VISIBLE
                        }
                        // The footer is hidden only after a non-empty emission.
                        if ((binding as ListHeaderBinding).footerLayout.getVisibility() == View.VISIBLE) {
                            (binding as ListHeaderBinding).footerLayout.setVisibility(View.GONE)
                        }
                    }
                }

                // Errors, subscription and completion get no handling, so the screen changes only
                // in onNext.
                override fun onError(e: Throwable) {
                }

                override fun onSubscribe(d: Disposable) {
                }

                override fun onComplete() {
                }
            })
        } else {
            // Without edit access, the storage management prompt replaces the scan.
            showManageStorageDialog(true)
        }
    }

    companion object {
        val defaultFlag: Int = 0
    }
}
