/*
 * Opens document files and slides views up or down with 500 ms translationY animations.
 * openDocument picks a path by file extension: PDFs get their info loaded on the IO dispatcher,
 * then the viewer starts on the main thread with extras built by PdfBundleInitializer, while other
 * files go to the reader activity with their path and name. The slide-out helpers hide the view
 * only when the slide ends, and the slide-in helpers show it as the slide starts. The list
 * variants also change the RecyclerView's bottom padding.
 */
@file:JvmName("ViewExtensionFunKt")

package app.ui

import android.animation.Animator
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.nortaro.xfoldx.bean.PdfBean
import com.nortaro.xfoldx.pdfviewer.PdfViewerActivity
import com.zalratec.office.officereader.AppActivity
import ga.ApkOperations
import java.io.File
import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// PDFs open in the built-in viewer, everything else in the office reader.
fun Activity.openDocument(file: File) {
    // Case is ignored, so "Report.PDF" also opens in the viewer; Locale.ROOT keeps lowercasing the
    // same whatever the device language.
    if (file.name.lowercase(Locale.ROOT).endsWith(".pdf")) {
        val scope = CoroutineScope(Dispatchers.Main)
        scope.launch {
            val pdfRef = Ref.ObjectRef<PdfBean?>()
            // Only the loading runs on IO; the coroutine then resumes on Main, so the activity
            // starts on the UI thread. A null result makes PdfBundleInitializer build a fresh
            // bean.
            pdfRef.element = withContext(Dispatchers.IO) {
                ApkOperations.loadPdfInfo(file.name)
            }
            val context: Context = this@openDocument
            val intent = Intent(context, PdfViewerActivity::class.java)
            val bundle = Bundle()
            PdfBundleInitializer(pdfRef, file).invoke(bundle)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    } else {
        try {
            val intent = Intent()
            intent.setClass(this, AppActivity::class.java)
            intent.putExtra("filePath", file.path)
            intent.putExtra("FileName", file.name)
            // Any result from the reader comes back with request code 102.
            startActivityForResult(intent, 102)
        } catch (ex: Exception) {
            ex.printStackTrace()
            println("run///ex" + ex.printStackTrace())
        }
    }
}

/**
 * The list's padding is cleared as the view starts moving 200 px down, and the view becomes GONE
 * only when the slide ends.
 */
fun View.slideOutWithList(list: RecyclerView) {
    with(ObjectAnimator.ofFloat(this, "translationY", 0f, 200f).setDuration(500)) {
        addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                list.setPadding(0, 0, 0, 0)
            }

            override fun onAnimationEnd(animation: Animator) {
                this@slideOutWithList.visibility = View.GONE
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        start()
    }
}

fun View.slideOutAndHide() {
    with(ObjectAnimator.ofFloat(this, "translationY", 0f, 500f).setDuration(500)) {
        addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                this@slideOutAndHide.visibility = View.GONE
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        start()
    }
}

/**
 * The view becomes visible before it moves up. The list gets its 64 dp bottom padding only after
 * the view is in place; at density 3.0 that is 192 px.
 */
fun View.slideInWithList(list: RecyclerView) {
    with(ObjectAnimator.ofFloat(this, "translationY", 200f, 0f).setDuration(500)) {
        addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                this@slideInWithList.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animator) {
                list.setPadding(
                    0, 0, 0,
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 64f,
                        Resources.getSystem().displayMetrics
                    ).toInt()
                )
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        start()
    }
}

/**
 * Starts 500 px below the resting position, which matches the distance used by slideOutAndHide.
 */
fun View.slideInAndShow() {
    with(ObjectAnimator.ofFloat(this, "translationY", 500f, 0f).setDuration(500)) {
        addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                this@slideInAndShow.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animator) {

            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        start()
    }
}
