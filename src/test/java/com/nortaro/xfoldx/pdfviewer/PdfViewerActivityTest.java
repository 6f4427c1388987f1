/*
 * Robolectric test that opens one PDF twice through openDocument and checks that the viewer keeps
 * its page in the database between openings. Each opening starts the viewer asynchronously, so
 * awaitStarted polls the main looper for the started intent, and that intent then builds a
 * PdfViewerActivity. After each pause, awaitRow polls the DAO on the IO executor until the row
 * holds the page that was set. The two openings must run in this order, because the second expects
 * the page stored by the first. The share menu is checked last.
 */
package com.nortaro.xfoldx.pdfviewer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import app.storage.PdfDao;
import app.ui.ViewExtensionFunKt;
import com.nortaro.xfoldx.R;
import com.nortaro.xfoldx.bean.PdfBean;
import com.nortaro.xfoldx.db.AppDatabase;
import com.nortaro.xfoldx.internalStorage.StorageActivityTest;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PdfViewerActivityTest {
    /** Room refuses the main thread. */
    static final java.util.concurrent.ExecutorService IO = java.util.concurrent.Executors.newSingleThreadExecutor();

    /**
     * Idles the main looper and looks for a newly started activity up to 300 times, with 10 ms
     * sleeps, which is about three seconds in all. It fails with an AssertionError if openDocument
     * never starts anything.
     */
    static Intent awaitStarted() throws Exception {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) return next;
            Thread.sleep(10);
        }
        throw new AssertionError("nothing started");
    }

    /**
     * Queries the DAO on the IO executor and blocks on the future. It returns once the row named
     * name holds page. A missing row or an older page just keeps polling until the 300 tries run
     * out.
     */
    static PdfBean awaitRow(PdfDao dao, String name, int page) throws Exception {
        for (int i = 0; i < 300; i++) {
            PdfBean row = IO.submit(() -> dao.findByName(name)).get();
            if (row != null && row.getPage() == page) return row;
            Thread.sleep(10);
        }
        throw new AssertionError("page " + page + " not kept");
    }

    @Test
    public void keepsThePageAndResumesThere() throws Exception {
        StorageActivityTest.grantStorage();
        File pdf = new File(Environment.getExternalStorageDirectory(), "d.pdf");
        StorageActivityTest.write(pdf, "%PDF-1.4");
        PdfDao dao = AppDatabase.Companion.getInstance(RuntimeEnvironment.getApplication()).pdfDao();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();

        // first opening: page 0; the page shown when leaving is kept
        ViewExtensionFunKt.openDocument(host, pdf);
        // The intent that openDocument really started builds the viewer, so the viewer gets the
        // same extras the app sends.
        ActivityController<PdfViewerActivity> c = Robolectric.buildActivity(PdfViewerActivity.class, awaitStarted()).setup();
        assertEquals("d.pdf", c.get().getBinding().toolbar.getTitle().toString());
        assertEquals(0, c.get().pdf.getPage());
        c.get().pdf.setPage(4);
        // The page is expected in the database only after pause, which here stands for leaving the
        // viewer.
        c.pause();
        awaitRow(dao, "d.pdf", 4);

        // the next opening resumes there, and leaving again updates the same row
        ViewExtensionFunKt.openDocument(host, pdf);
        c = Robolectric.buildActivity(PdfViewerActivity.class, awaitStarted()).setup();
        assertEquals(4, c.get().pdf.getPage());
        c.get().pdf.setPage(6);
        c.pause();
        awaitRow(dao, "d.pdf", 6);
        // The second save for the same name must update the row, not add one, so exactly one row
        // named d.pdf remains.
        assertEquals(1, (int) IO.submit(() -> dao.countByName("d.pdf")).get());

        c.get().getBinding().toolbar.getMenu().performIdentifierAction(R.id.share, 0);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(c.get()).getNextStartedActivity().getAction());
    }
}
