/*
 * Checks the app database's DAOs under Robolectric. DAO calls run inside bg, which also hands back
 * their results. List queries are watched through LiveData observers that record every emitted
 * list, so waitFor can poll until the newest emission shows the expected rows.
 */
package com.nortaro.xfoldx.db

import androidx.lifecycle.LiveData
import com.nortaro.xfoldx.bean.BookMarkBean
import com.nortaro.xfoldx.bean.PdfBean
import com.nortaro.xfoldx.bean.SearchHistoryBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ui.MainTabs.app
import ui.MainTabs.bg
import ui.MainTabs.waitFor

@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {
    private val db get() = AppDatabase.getInstance(app)

    /** Each value the observed query gives, as the app's observers get them. */
    private fun <T> LiveData<T>.values() = mutableListOf<T>().also { seen -> observeForever { seen.add(it) } }

    @Test
    fun bookmarksAreStoredCountedObservedNewestMarkFirstAndDeleted() {
        val dao = db.bookMarkDao()
        val seen = dao.observeAll().values()
        bg {
            // Marks 1, 3, 2 and 0 are inserted out of order. The observed list comes back b, c, a,
            // c2, highest markTime first, and two rows may share the path /c.
            dao.insert(BookMarkBean(path = "/a", name = "a", markTime = "1"))
            dao.insert(BookMarkBean(path = "/b", name = "b", markTime = "3"))
            dao.insert(BookMarkBean(path = "/c", name = "c", markTime = "2"))
            dao.insert(BookMarkBean(path = "/c", name = "c2", markTime = "0"))
        }
        waitFor { seen.lastOrNull()?.size == 4 }
        assertEquals(listOf("b", "c", "a", "c2"), seen.last().map { it.name })
        assertEquals(2, bg { dao.countByPath("/c") })

        // deleteByPath drops both /c rows and deleteById drops the one named a, which leaves only
        // b.
        bg { dao.deleteByPath("/c"); dao.deleteById(seen.last().first { it.name == "a" }.id) }
        waitFor { seen.last().map { it.name } == listOf("b") }
        bg { dao.clear() }
        waitFor { seen.last().isEmpty() }
        assertEquals(0, bg { dao.countByPath("/b") })
    }

    @Test
    fun pdfReadingPositionIsFoundByNameAndUpdated() {
        val dao = db.pdfDao()
        bg { dao.insert(PdfBean().apply { name = "a.pdf"; page = 3; path = "/x/a.pdf" }) }
        val stored = bg { dao.findByName("a.pdf") }!!
        assertEquals(3, stored.page)
        assertEquals("/x/a.pdf", stored.path)

        bg { dao.update(stored.apply { page = 7 }) }
        // update changes the stored row in place: the page reads 7 and there is still one row
        // named a.pdf.
        assertEquals(7, bg { dao.findByName("a.pdf") }!!.page)
        assertEquals(1, bg { dao.countByName("a.pdf") })
        assertEquals(0, bg { dao.countByName("b.pdf") })
        assertNull(bg { dao.findByName("b.pdf") })
    }

    @Test
    fun searchKeywordsAreDeletedOneByOneOrAllTogether() {
        val dao = db.searchHistoryDao()
        val seen = dao.observeRecent().values()
        // a is inserted twice and the recent list keeps both, newest first: c, a, b, a.
        bg { listOf("a", "b", "a", "c").forEach { dao.insert(SearchHistoryBean(it)) } }
        waitFor { seen.lastOrNull()?.size == 4 }
        assertEquals(listOf("c", "a", "b", "a"), seen.last().map { it.search_history })

        // deleteByKeyword removes every row with that keyword, both a entries, which leaves c then
        // b.
        bg { dao.deleteByKeyword("a") }
        waitFor { seen.last().map { it.search_history } == listOf("c", "b") }
        bg { dao.clearAll() }
        waitFor { seen.last().isEmpty() }
    }
}
