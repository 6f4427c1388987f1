/*
 * Puts a PdfBean into the Bundle under key "PDF": the ref's bean if set, otherwise a new bean
 * naming the file and starting at page 0.
 */
package app.ui

import android.os.Bundle
import com.nortaro.xfoldx.bean.PdfBean
import java.io.File
import kotlin.jvm.internal.Ref

class PdfBundleInitializer(
    private val pdfRef: Ref.ObjectRef<PdfBean?>,
    private val file: File,
) : Function1<Bundle, Unit> {

    override fun invoke(extras: Bundle) {

        extras.putParcelable(
            "PDF",
            pdfRef.element ?: PdfBean().also {
                it.name = file.name
                it.path = file.path
                it.page = 0
            }
        )
    }
}
