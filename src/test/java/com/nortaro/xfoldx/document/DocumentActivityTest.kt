/*
 * Exercises DocumentActivity against files written straight into Robolectric's external storage.
 * The activity sorts these files by extension into PDF, Word, Excel, text and other lists, which
 * it shows as five pager tabs, each backed by a DocumentFragment. Tests select a tab through the
 * pager, read the fragment's adapter and binding, and drive its toolbar menu, its search field and
 * its row clicks. Images and files under a dot-prefixed folder appear in none of the lists.
 */
package com.nortaro.xfoldx.document

import android.app.Application
import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.files.DocumentFragment
import com.nortaro.xfoldx.categories.FakeMediaStore
import com.nortaro.xfoldx.categories.waitFor
import com.nortaro.xfoldx.R
import com.nortaro.xfoldx.pdfviewer.PdfViewerActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class DocumentActivityTest {
    private val app: Application get() = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        FakeMediaStore.setUp(app)
    }

    /**
     * Creates the parent folders, fills the file with size zero bytes and sets its modification
     * time, the two values that the size and date sorts use.
     */
    private fun write(path: String, size: Int, time: Long) = File(Environment.getExternalStorageDirectory(), path).apply {
        parentFile!!.mkdirs(); writeBytes(ByteArray(size)); setLastModified(time)
    }

    private fun open(): DocumentActivity {
        val activity = Robolectric.buildActivity(DocumentActivity::class.java).setup().get()
        // The test waits for the pager to get an adapter before it reads the file lists.
        waitFor { activity.binding.pager.adapter != null }
        return activity
    }

    private fun tab(activity: DocumentActivity, position: Int): DocumentFragment {
        // Moves the pager without animation, then waits for that page's fragment to appear under
        // the tag f followed by its position.
        activity.binding.pager.setCurrentItem(position, false)
        waitFor { activity.supportFragmentManager.findFragmentByTag("f$position") != null }
        return activity.supportFragmentManager.findFragmentByTag("f$position") as DocumentFragment
    }

    private fun names(fragment: DocumentFragment) = fragment.adapter.files.map { it.name }

    @Test
    fun documentsOnStorageFillTheirTabsAndOpen() {
        // One file of each kind, plus an image that matches no document list and a PDF under a
        // dot-prefixed folder, which is skipped.
        write("Download/report.pdf", 3, 1000)
        write("Documents/letter.docx", 3, 1000)
        write("Documents/old.doc", 3, 1000)
        write("Documents/sheet.xlsx", 3, 1000)
        write("notes.txt", 3, 1000)
        write("Documents/deck.pptx", 3, 1000)
        write("Books/novel.epub", 3, 1000)
        write("DCIM/photo.jpg", 3, 1000)
        write(".hidden/secret.pdf", 3, 1000)
        val activity = open()
        assertEquals(listOf("report.pdf"), activity.pdfFiles.map { it.name })
        // Both .doc and .docx land in the Word list; sets are compared where the order is not
        // fixed.
        assertEquals(setOf("letter.docx", "old.doc"), activity.wordFiles.map { it.name }.toSet())
        assertEquals(listOf("sheet.xlsx"), activity.excelFiles.map { it.name })
        assertEquals(listOf("notes.txt"), activity.textFiles.map { it.name })
        // pptx and epub fall into the catch-all list.
        assertEquals(setOf("deck.pptx", "novel.epub"), activity.otherFiles.map { it.name }.toSet())
        assertEquals(5, activity.binding.tabs.tabCount)
        // Tab 2 carries the Excel title.
        assertEquals(app.getString(R.string.document_excel), activity.binding.tabs.getTabAt(2)!!.text.toString())

        val pdfTab = tab(activity, 0)
        assertEquals(listOf("report.pdf"), names(pdfTab))
        val list = pdfTab.binding.recyclerView
        // Lays the list out so that row 0 has a view holder to click.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        waitFor { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(PdfViewerActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun tabSearchesAndSortsByNameDateAndSize() {
        // a-big is 30 bytes and oldest, b-new is 20 bytes and newest, c-small is 10 bytes and in
        // between.
        write("a-big.txt", 30, 1_000_000)
        write("b-new.txt", 20, 3_000_000)
        write("c-small.txt", 10, 2_000_000)
        val activity = open()
        val fragment = tab(activity, 3)
        // Before any sort the tab lists them oldest first: a (1,000,000), c (2,000,000), b
        // (3,000,000).
        assertEquals(listOf("a-big.txt", "c-small.txt", "b-new.txt"), names(fragment))
        // Option 0 sorts by name, option 1 newest first (b, c, a), option 2 smallest first (c 10,
        // b 20, a 30).
        for ((option, order) in listOf(0 to "abc", 1 to "bca", 2 to "cba")) {
            fragment.binding.tbDoc.menu.performIdentifierAction(R.id.action_sort, 0)
            val rows = ShadowDialog.getLatestDialog().findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
            rows.getChildAt(option).performClick()
            assertEquals(order, names(fragment).joinToString("") { it.take(1) })
        }

        fragment.binding.tbDoc.menu.performIdentifierAction(R.id.action_search, 0)
        assertEquals(View.VISIBLE, fragment.binding.searchContainer.visibility)
        // The query SMALL matches c-small.txt, so matching ignores case.
        fragment.binding.searchInput.setText("SMALL")
        fragment.binding.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertEquals(listOf("c-small.txt"), names(fragment))
        // A query with no match still leaves the list container visible.
        fragment.binding.searchInput.setText("zzz")
        fragment.binding.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertEquals(View.VISIBLE, fragment.binding.listContainer.visibility)
        // After two taps on the filter icon the search field is hidden and all three files are
        // listed again.
        fragment.binding.filterIcon.performClick()
        fragment.binding.filterIcon.performClick()
        assertEquals(View.GONE, fragment.binding.searchContainer.visibility)
        assertEquals(3, names(fragment).size)
        assertEquals(View.VISIBLE, fragment.binding.recyclerView.visibility)
    }
}
