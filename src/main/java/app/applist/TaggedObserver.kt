/*
 * Receives LiveData values and uses the integer tag to cast both the target and the value to one
 * fixed pair of types, then writes the value into that screen's state and views. Tag 0 feeds an
 * ApkInfo list to an AppsFragment, and tag 1 feeds a FileBean list to a TypeFragment adapter. Any
 * other tag splits a File list into the document tabs of a DocumentActivity. If the target or
 * value does not match the tag, the cast throws.
 */
package app.applist

import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import app.ui.isEpub
import app.ui.isPdf
import app.ui.isPresentation
import app.ui.isSpreadsheet
import app.ui.isWordDocument
import com.nortaro.xfoldx.bean.ApkInfo
import com.nortaro.xfoldx.bean.FileBean
import com.nortaro.xfoldx.document.DocumentActivity
import java.io.File

/**
 * Observer shared by several screens; [tag] selects which kind of [target] gets updated.
 */
class TaggedObserver(val target: Any, val tag: Int) : Observer<Any> {

    override fun onChanged(map: Any) {
        when (tag) {
            0 -> {
                val thiz = target as AppsFragment
                thiz.apks = map as List<ApkInfo>
                // An empty list hides the RecyclerView and shows listContainer, and it does not
                // clear the adapter's previous items.
                if (thiz.apks.isNotEmpty()) {
                    thiz.adapter.setItems(thiz.apks)
                    thiz.binding.recyclerView.visibility = View.VISIBLE
                    thiz.binding.listContainer.visibility = View.GONE
                } else {
                    thiz.binding.recyclerView.visibility = View.GONE
                    thiz.binding.listContainer.visibility = View.VISIBLE
                }
            }

            1 -> {
                val thiz = target as TypeFragment
                val files = map as MutableList<FileBean>
                thiz.files = files
                thiz.adapter!!.setFiles(files)
            }

            else -> {
                val thiz = target as DocumentActivity
                val files = map as MutableList<File>
                thiz.pdfFiles = files.filter { it.isPdf() } as MutableList<File>
                thiz.wordFiles = files.filter { it.isWordDocument() } as MutableList<File>
                // This tests only the name's ending, so both "a.txt" and "notetxt" match.
                thiz.textFiles = files.filter { it.name.endsWith("txt") } as MutableList<File>
                thiz.excelFiles = files.filter { it.isSpreadsheet() } as MutableList<File>
                // Presentations and EPUBs share one tab, and files that match no test appear in no
                // tab.
                thiz.otherFiles = files.filter { it.isPresentation() || it.isEpub() } as MutableList<File>
                val adapter = thiz.DocumentPagerAdapter(thiz)
                thiz.binding.pager.adapter = adapter
                thiz.binding.tabs.isVisible = true
                thiz.binding.loadingView.isVisible = false
                thiz.binding.pager.isVisible = true
                // This runs on every emission, so each new value builds a fresh adapter and
                // mediator, and configureTab names each tab by its position.
                com.google.android.material.tabs.TabLayoutMediator(
                    thiz.binding.tabs, thiz.binding.pager
                ) { tab, position ->
                    thiz.configureTab(tab, position)
                }.attach()
            }
        }
    }
}
