package ga

import com.nortaro.xfoldx.AppContext
import com.nortaro.xfoldx.bean.PdfBean
import com.nortaro.xfoldx.db.AppDatabase

object ApkOperations {
    /**
     * The row kept for a PDF of this file name (its last page), or null for a PDF not opened
     * before.
     */
    fun loadPdfInfo(name: String): PdfBean? =
        AppDatabase.getInstance(AppContext.instance!!).pdfDao().findByName(name)
}
