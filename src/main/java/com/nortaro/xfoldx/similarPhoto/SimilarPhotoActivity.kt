/*
 * Shows groups of similar photos and keeps them in step with photos deleted on another screen.
 * When storage access is granted, onStorageAccessChanged plays a looping scan animation and runs
 * SimilarPhotoScanner on the IO scheduler, handing results to SimilarPhotoObserver on the main
 * thread. Otherwise it asks for storage management instead. handleResult reads the returned
 * "DELETE_PICS" list and removes matching paths from the group selected by the companion index,
 * then refreshes adapter. Both groups and adapter are dereferenced with !!, so they must be set
 * before a result arrives.
 */
package com.nortaro.xfoldx.similarPhoto

import android.content.Intent
import android.util.Log
import android.view.MenuItem
import android.view.View
import androidx.viewbinding.ViewBinding
import app.ads.InterstitialManager
import app.base.BaseBindingActivity
import com.nortaro.xfoldx.bean.Download
import app.databinding.ContentDataBinding
import com.airbnb.lottie.LottieDrawable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import photo.PhotoGroup
import similar.SimilarPhotoAdapter
import similar.SimilarPhotoObserver
import similar.SimilarPhotoScanner

class SimilarPhotoActivity : BaseBindingActivity<ViewBinding>() {
    var groups: List<PhotoGroup>? = null
    var adapter: SimilarPhotoAdapter? = null
    val tag: String = "SimilarPhotoActivity"

    /**
     * The toolbar home button acts as back, and the item is still passed to super.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The overlay is shown for the whole update and hidden again at the end, even when data is
     * null.
     */
    override fun handleResult(resultCode: Int, data: Intent?) {
        (binding as ContentDataBinding).overlay.visibility = View.VISIBLE
        // One interstitial manager is created lazily and shared through
        // InterstitialManager.instance.
        if (InterstitialManager.instance == null) {
            InterstitialManager.instance = InterstitialManager(this)
        }
        InterstitialManager.instance?.showAdIfReady()
        data?.let {
            val listPics: ArrayList<Download>? = it
                .getParcelableArrayListExtra<Download>("DELETE_PICS")
            Log.d(tag, "OnRegisterCallBack : " + listPics?.size + " ")
            val updateList: List<PhotoGroup> = groups!!
            // The walk runs backwards so that removeAt(i) never shifts photos that are still to be
            // checked. Example: with [a, b, c] and b and c deleted, i=2 removes c, i=1 removes b,
            // and a stays.
            for (i: Int in updateList[index].getPhotos().size - 1 downTo 0) {
                for (item: Download in listPics!!) {
                    // Photos are matched by path, and the first match ends the inner search.
                    if (item.path!! == updateList[index].getPhotos()[i].path) {
                        updateList[index].getPhotos().removeAt(i)
                        break
                    }
                }
            }
            // This tests whether any groups remain, not whether the edited group still has photos.
            if (updateList.isNotEmpty()) {
                adapter!!.items = updateList
                adapter!!.notifyDataSetChanged()
                (binding as ContentDataBinding).footer.visibility = View.GONE
                (binding as ContentDataBinding).frame.visibility = View.VISIBLE
            } else {
                (binding as ContentDataBinding).frame.visibility = View.GONE
                (binding as ContentDataBinding).footer.visibility = View.VISIBLE
            }
        }
        (binding as ContentDataBinding).overlay.visibility = View.GONE
    }

    override fun createBinding(): ViewBinding {
        return ContentDataBinding.inflate(layoutInflater)
    }

    companion object {
        /**
         * Picks which entry of groups handleResult trims, and is shared by all instances.
         */
        var index: Int = 0
    }

    override fun onStorageAccessChanged(canEdit: Boolean) {
        (binding as ContentDataBinding).toolbar.setNavigationOnClickListener { onBackPressed() }
        if (canEdit) {
            (binding as ContentDataBinding).header.visibility = View.VISIBLE
            (binding as ContentDataBinding).animation.imageAssetsFolder = "picture_scanner/images"
            (binding as ContentDataBinding).animation.setAnimation("picture_scanner/data.json")
            (binding as ContentDataBinding).animation.repeatCount = LottieDrawable.INFINITE
            (binding as ContentDataBinding).animation.playAnimation()
            // Scanning runs on an IO thread, and results are observed on the main thread so views
            // can be touched.
            Observable.create(SimilarPhotoScanner(this))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(SimilarPhotoObserver(this))
        } else {
            showManageStorageDialog(true)
        }
    }
}
