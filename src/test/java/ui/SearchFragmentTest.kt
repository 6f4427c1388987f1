/*
 * Checks the search tab of MainActivity on test-made storage. A submitted keyword lists matching
 * files and folders, rows open their screens, each keyword becomes a history chip, and chips
 * survive a restart. The helpers start the activity, take the page at pager position 1, submit a
 * query and poll until the newest chip shows it, and count the Search_History rows on a background
 * thread. A separate test measures TextFlowLayout directly with hand-made children.
 */
package ui

import android.app.AppOpsManager
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.nortaro.xfoldx.MainActivity
import com.nortaro.xfoldx.R
import com.nortaro.xfoldx.db.AppDatabase
import com.nortaro.xfoldx.internalStorage.StorageActivity
import com.nortaro.xfoldx.pictureviewer.GalleryPicViewerActivity
import com.nortaro.xfoldx.search.TextFlowLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import ui.MainTabs.app
import ui.MainTabs.bg
import ui.MainTabs.next
import ui.MainTabs.waitFor
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h3000dp")
class SearchFragmentTest {
    private lateinit var main: MainActivity

    /**
     * Assigns main as a side effect, so next(main) afterwards reads the intents of the most
     * recently started activity.
     */
    private fun search(): SearchFragment {
        main = MainTabs.start()
        return MainTabs.tab(main, 1) as SearchFragment
    }

    /**
     * Maps each child of the flow layout to its tv_history label, and the tests treat index 0 as
     * the newest keyword.
     */
    private fun chips(f: SearchFragment) =
        (0 until f.binding.flowLayout.childCount).map { f.binding.flowLayout.getChildAt(it).findViewById<TextView>(R.id.tv_history) }

    /**
     * Passing true submits the query, and the wait ends only once the keyword is the first chip,
     * so a submit returns after the search was recorded.
     */
    private fun submit(f: SearchFragment, keyword: String) {
        f.binding.searchView.setQuery(keyword, true)
        waitFor { chips(f).firstOrNull()?.text == keyword }
    }

    private fun names(f: SearchFragment) = f.adapter.fileData.map { it.name }.sorted()

    private fun row(f: SearchFragment, name: String): View {
        // indexOfFirst gives -1 for an unknown name, and the wait then fails with an
        // AssertionError after its 400 polling rounds.
        val position = f.adapter.fileData.indexOfFirst { it.name == name }
        waitFor { f.binding.fileRecycler.findViewHolderForAdapterPosition(position) != null }
        return f.binding.fileRecycler.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Counts all history rows, so 0 means the table was emptied as well as the chips.
     */
    private fun history() = bg { AppDatabase.getInstance(app).query("select * from Search_History", null).use { it.count } }

    @Test
    fun submittedKeywordListsMatchingFilesOpensThemAndBecomesAChip() {
        val root = MainTabs.storage(true)
        val folder = File(root, "Reports").apply { mkdirs() }
        File(folder, "q1-report.pdf").writeText("x")
        File(root, "DCIM").mkdirs()
        File(root, "DCIM/Report.jpg").writeText("x")
        File(root, "song.mp3").writeText("x")
        val f = search()

        submit(f, "report")
        // The expected three show that matching ignores case and includes folders: "report" finds
        // Report.jpg, the Reports folder and q1-report.pdf, but not song.mp3.
        waitFor { f.adapter.fileData.size == 3 }
        assertEquals(listOf("Report.jpg", "Reports", "q1-report.pdf"), names(f))
        assertEquals(View.VISIBLE, f.binding.fileRecycler.visibility)
        // A folder row starts StorageActivity with the folder path in FILE_PATH, and a picture row
        // starts GalleryPicViewerActivity.
        row(f, "Reports").performClick()
        val opened = next(main)!!
        assertEquals(StorageActivity::class.java.name, opened.component!!.className)
        assertEquals(folder.path, opened.getStringExtra("FILE_PATH"))
        row(f, "Report.jpg").performClick()
        assertEquals(GalleryPicViewerActivity::class.java.name, next(main)!!.component!!.className)

        // A chip searches its keyword again.
        submit(f, "song")
        waitFor { names(f) == listOf("song.mp3") }
        // Clicking the older "report" chip reruns that search and brings the chip back to the
        // front.
        chips(f).first { it.text == "report" }.performClick()
        waitFor { f.adapter.fileData.size == 3 && chips(f).first().text == "report" }

        // imgIcon clears the history, which removes the chips and empties the table.
        f.binding.imgIcon.performClick()
        waitFor { f.binding.flowLayout.childCount == 0 }
        assertEquals(0, history())
    }

    @Test
    fun historyChipsWrapToRowsAsTallAsTheirChipsWithMarginsOutside() {
        val flow = TextFlowLayout(app)
        for (height in listOf(40, 40, 80))
            flow.addView(View(app), ViewGroup.MarginLayoutParams(100, height).apply { rightMargin = 10; bottomMargin = 5 })
        flow.measure(View.MeasureSpec.makeMeasureSpec(250, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        // In a 250-wide row each child takes 100 plus a 10 right margin, so two fit in 220 and the
        // third wraps. The first row is 40+5=45 high and the second 80+5=85, which gives 130.
        assertEquals(45 + 85, flow.measuredHeight)
        flow.layout(0, 0, 250, flow.measuredHeight)
        val wrapped = flow.getChildAt(2)
        // The wrapped child starts at x 0 and at y 45, below the first row and its bottom margin,
        // and is 100 wide and 80 tall, so its bottom is at 125.
        assertEquals(Rect(0, 45, 100, 125), Rect(wrapped.left, wrapped.top, wrapped.right, wrapped.bottom))
    }

    @Test
    fun historyKeepsTheTenNewestKeywordsAcrossARestart() {
        MainTabs.storage(true)
        val f = search()
        // Eleven keywords k0 to k10 are followed by k3 again. The repeat moves k3 to the front
        // instead of adding a copy, and only ten are kept, so the oldest, k0, drops out.
        for (i in 0..10) submit(f, "k$i")
        submit(f, "k3")
        val expected = listOf("k3", "k10", "k9", "k8", "k7", "k6", "k5", "k4", "k2", "k1")
        assertEquals(expected, chips(f).map { it.text.toString() })

        // A second start builds a new page that must load the same ten chips in the same order
        // from the database.
        val again = search()
        waitFor { chips(again).size == 10 }
        assertEquals(expected, chips(again).map { it.text.toString() })
    }

    @Test
    fun noMatchShowsTheEmptyStateAndNoAccessAsksForIt() {
        MainTabs.storage(true)
        val f = search()
        submit(f, "nothing-like-this")
        waitFor { f.binding.noDataFound.visibility == View.VISIBLE }
        assertEquals(View.GONE, f.binding.fileRecycler.visibility)

        // Revoking all-files access with MODE_IGNORED makes the next submit show a dialog asking
        // for it instead of searching.
        shadowOf(app.getSystemService(AppOpsManager::class.java)).setMode(
            AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, app.applicationInfo.uid, app.packageName, AppOpsManager.MODE_IGNORED)
        ShadowDialog.reset()
        f.binding.searchView.setQuery("other", true)
        assertNotNull(ShadowDialog.getLatestDialog())
        MainTabs.idle()
        // Only the first keyword was stored, so the query made without access added no history
        // row.
        assertEquals(1, history())
    }
}
