package com.nortaro.xfoldx.pictureviewer

import android.net.Uri

import androidx.viewbinding.ViewBinding

import action.ActionClickListener
import app.base.BaseViewBindingActivity
import app.databinding.PhotoViewBinding
import menu.FileMenuListener

import java.io.File

class PictureViewerActivity : BaseViewBindingActivity() {

    companion object {
        const val MODE_DEFAULT = 0
    }

    override fun createBinding(): ViewBinding {
        return PhotoViewBinding.inflate(layoutInflater)
    }

    override fun setupContent() {
        val path = intent.getStringExtra("PATH")
        val file = File(path)
        (binding as PhotoViewBinding).photoView.setImageURI(Uri.fromFile(file))
        (binding as PhotoViewBinding).toolbar.title = file.name
        (binding as PhotoViewBinding).toolbar.setNavigationOnClickListener(
            ActionClickListener(this, 7)
        )
        (binding as PhotoViewBinding).toolbar.setOnMenuItemClickListener(
            FileMenuListener(this, file, 5)
        )
    }
}
