/*
 * Drives the storage browser under Robolectric, clicking file rows and checking which screen each
 * file type is sent to and with what extras. setUp grants storage, takes the external storage root
 * and registers the reader's context provider. open writes a file under that root, reloads the
 * listing, clicks the file's row and collects the next started activity through awaitStarted.
 * Further tests check the type predicates that go by name ending. They also check that an EPUB's
 * reading position is read from preferences under the file's name and written back there.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import app.config.AppConfig;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import com.folioreader.ui.activity.FolioActivity;
import com.nortaro.musicplayer.MusicInterface;
import com.nortaro.xfoldx.bean.Download;
import com.nortaro.xfoldx.bean.PdfBean;
import com.nortaro.xfoldx.internalStorage.StorageActivity;
import com.nortaro.xfoldx.internalStorage.StorageActivityTest;
import com.nortaro.xfoldx.pdfviewer.PdfViewerActivity;
import com.nortaro.xfoldx.pictureviewer.GalleryPicViewerActivity;
import com.nortaro.xfoldx.videoplayer.VideoPlayerActivity;
import com.zalratec.office.officereader.AppActivity;
import java.io.File;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OpenFileTest {
    Application app;
    File root;

    @Before
    public void setUp() throws Exception {
        // Granted first so that the browser built in each test may list the external storage root.
        StorageActivityTest.grantStorage();
        app = RuntimeEnvironment.getApplication();
        root = Environment.getExternalStorageDirectory();
        // the reader's context holder is a provider that a device creates when the app starts
        Robolectric.setupContentProvider(com.folioreader.AppContext.class, "com.nortaro.xfoldx.folioreader");
        // The reader is held in a static singleton, so clearing it keeps a reader made by an
        // earlier test out of this one.
        epub.ReaderManager.singleton = null;
    }

    /** The next activity started, waiting (bounded) for the single-thread executor that opens media. */
    Intent awaitStarted() throws Exception {
        // Up to 300 rounds of 10 ms, about three seconds. Each round first runs what has been
        // posted back to the main looper, then checks for a started activity.
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) return next;
            Thread.sleep(10);
        }
        return null;
    }

    /**
     * Each call adds one more file to the same root and reloads it, so the listing grows across
     * calls. The row is found by name, not by position.
     */
    Intent open(StorageActivity a, String name) throws Exception {
        StorageActivityTest.write(new File(root, name), "data");
        a.loadDirectory(root);
        StorageActivityTest.await(a, root);
        StorageActivityTest.row(a, name).performClick();
        return awaitStarted();
    }

    @Test
    public void eachTypeOpensWhereTheBrowserRoutesIt() throws Exception {
        StorageActivity a = Robolectric.buildActivity(StorageActivity.class).setup().get();
        Intent i = open(a, "p.jpg");
        assertEquals(GalleryPicViewerActivity.class.getName(), i.getComponent().getClassName());
        // The image viewer gets its pictures as a list of Download parcelables, and the clicked
        // file is expected first.
        Download pic = i.<Download>getParcelableArrayListExtra("PicFiles").get(0);
        assertEquals(new File(root, "p.jpg").getPath(), pic.getPath());

        i = open(a, "v.mp4");
        assertEquals(VideoPlayerActivity.class.getName(), i.getComponent().getClassName());
        i = open(a, "m.mp3");
        assertEquals(MusicInterface.class.getName(), i.getComponent().getClassName());

        i = open(a, "d.pdf");
        assertEquals(PdfViewerActivity.class.getName(), i.getComponent().getClassName());
        PdfBean pdf = i.getParcelableExtra("PDF");
        assertEquals(new File(root, "d.pdf").getPath(), pdf.getPath());
        // A freshly written PDF is expected to open at page 0.
        assertEquals(0, pdf.getPage());

        i = open(a, "w.docx");
        assertEquals(AppActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(new File(root, "w.docx").getPath(), i.getStringExtra("filePath"));

        i = open(a, "b.epub");
        assertEquals(FolioActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(new File(root, "b.epub").getPath(), i.getStringExtra("com.folioreader.epub_asset_path"));
        // The book id is the bare file name, the same key that the reading position is kept under
        // in the last test.
        assertEquals("b.epub", i.getStringExtra("com.folioreader.extra.BOOK_ID"));

        // anything else goes to an app that views it (this one's OpenFilesActivity included),
        // through the FileProvider
        i = open(a, "page.html");
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals("text/html", i.getType());
        assertEquals("content", i.getData().getScheme());
        assertEquals("com.nortaro.xfoldx.provider", i.getData().getAuthority());
        assertTrue((i.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void typePredicatesGoByTheNameEnding() {
        assertTrue(FileUtilsKt.isImage(new File("a.webp")) && FileUtilsKt.isImage(new File("a.heic")));
        assertTrue(FileUtilsKt.isVideo(new File("a.mkv")) && FileUtilsKt.isAudio(new File("a.flac")));
        assertTrue(FileUtilsKt.isDocument(new File("a.txt")) && FileUtilsKt.isDocument(new File("a.pptx")));
        assertTrue(FileUtilsKt.isSpreadsheet(new File("a.xlsx")) && FileUtilsKt.isPresentation(new File("a.ppt")));
        assertTrue(FileUtilsKt.isZip(new File("a.zip")) && FileUtilsKt.isEpub(new File("a.epub")));
        // A name with two dots is typed by its last ending, so "x.y.pdf" gives the PDF type.
        assertEquals("application/pdf", FileUtilsKt.getMimeType(new File("x.y.pdf")));
    }

    @Test
    public void epubResumesThePositionKeptUnderItsName() throws Exception {
        StorageActivity a = Robolectric.buildActivity(StorageActivity.class).setup().get();
        // A stored position is the JSON of a ReadPosition, kept under the book's file name, which
        // is the key looked up when the book opens.
        AppConfig.getPrefs().edit().putString("b.epub",
                new locator.ReadPosition("b.epub", "ch2.xhtml", 5L, "").toJson()).apply();
        Intent i = open(a, "b.epub");
        locator.ReadPosition at = i.getParcelableExtra("com.folioreader.extra.READ_LOCATOR");
        assertEquals("ch2.xhtml", at.href);
        assertEquals(epub.ReaderConfig.Direction.HORIZONTAL,
                i.<epub.ReaderConfig>getParcelableExtra("config").direction);

        // leaving the reader keeps where it is, for the next opening
        AppConfig.getPrefs().edit().clear().apply();
        // Preferences were cleared just before, so the entry read back afterwards comes from the
        // reader's pause.
        Robolectric.buildActivity(FolioActivity.class, i).setup().pause();
        assertEquals("ch2.xhtml", locator.ReadPosition.fromJson(
                AppConfig.getPrefs().getString("b.epub", "")).href);
    }
}
