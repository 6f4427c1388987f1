package com.nortaro.xfoldx.pdfviewer

import app.listeners.MenuItemClickHandler
import app.base.BaseViewBindingActivity
import app.databinding.PdfViewerBinding
import app.downloads.adapter.ActionClickListener
import com.nortaro.xfoldx.R
import com.nortaro.xfoldx.bean.PdfBean
import com.nortaro.xfoldx.db.AppDatabase
import java.io.File
import java.util.concurrent.Executors

/**
 * Shows the PDF of extra "PDF" from the page kept for it, keeps the page shown when the screen is
 * left, and shares the document from its toolbar menu.
 */
class PdfViewerActivity : BaseViewBindingActivity<PdfViewerBinding>() {

    companion object {
        const val DEFAULT_FLAG = 0
        private val pageWriter = Executors.newSingleThreadExecutor()
    }

    lateinit var pdf: PdfBean

    override fun createBinding(): PdfViewerBinding = PdfViewerBinding.inflate(layoutInflater)

    override fun setupContent() {
        pdf = intent.getParcelableExtra("PDF")!!
        binding.toolbar.title = pdf.name
        binding.toolbar.inflateMenu(R.menu.pdf_viewer)
        binding.toolbar.setNavigationOnClickListener(ActionClickListener(this, 8))
        binding.toolbar.setOnMenuItemClickListener(MenuItemClickHandler(this, pdf, 6))
        binding.pdfView.fromFile(File(pdf.path!!))
            .defaultPage(pdf.page)
            .onPageChange { page, pageCount ->
                pdf.page = page
                binding.pageText?.text = "${page + 1}/$pageCount"
            }
            .load()
    }

    /**
     * The page is written off the main thread: a PDF opened before gets its row updated, any other
     * gets a new row.
     */
    override fun onPause() {
        super.onPause()
        val kept = pdf
        val dao = AppDatabase.getInstance(applicationContext).pdfDao()
        pageWriter.execute {
            val row = dao.findByName(kept.name!!)
            if (row == null) {
                dao.insert(kept)
            } else {
                kept.id = row.id
                dao.update(kept)
            }
        }
    }
}
