/*
 * Displays one image file named by the PATH extra, with the file name as the toolbar title and a
 * menu to share it, show its details or delete it.
 */
package com.nortaro.xfoldx.pictureviewer

import android.net.Uri

import androidx.viewbinding.ViewBinding

import app.base.BaseViewBindingActivity
import app.databinding.PhotoViewBinding
import app.dialog.FileInfoDialog
import util.ShareHelper

import com.nortaro.xfoldx.R

import java.io.File

class PictureViewerActivity : BaseViewBindingActivity<ViewBinding>() {

    companion object {
        const val MODE_DEFAULT = 0
    }

    override fun createBinding(): ViewBinding {
        return PhotoViewBinding.inflate(layoutInflater)
    }

    override fun setupContent() {
        val path = intent.getStringExtra("PATH")
        // The File constructor throws NullPointerException on a null path, so a missing PATH extra
        // crashes here.
        val file = File(path)
        (binding as PhotoViewBinding).photoView.setImageURI(Uri.fromFile(file))
        (binding as PhotoViewBinding).toolbar.title = file.name
        (binding as PhotoViewBinding).toolbar.inflateMenu(R.menu.format)
        (binding as PhotoViewBinding).toolbar.setNavigationOnClickListener { finish() }
        (binding as PhotoViewBinding).toolbar.setOnMenuItemClickListener { item ->
            // Share, details, or delete the picture and close.
            when (item.itemId) {
                R.id.share -> ShareHelper.shareFile(this, file.path)
                R.id.info -> FileInfoDialog(this, file).show()
                R.id.delete -> {
                    // The delete result is not checked; the activity closes either way.
                    file.delete()
                    finish()
                }
            }
            // Returning true marks every menu click as handled, including ids that the when does
            // not match.
            true
        }
    }
}
