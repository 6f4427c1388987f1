/*
 * Robolectric tests of the picture viewers. Before each test, setUp writes three small PNG files
 * named 1.jpg, 2.png and 3.gif to external storage and wraps them as Download entries. The gallery
 * test walks through paging, auto-hiding controls, rotation, sharing, the right-panel dialog and
 * deletion, and then reads the result that the gallery returns. The single-picture test drives the
 * toolbar menu of PictureViewerActivity. The last test opens the gallery from StorageActivity and
 * hands the gallery's result back, to check that the browser drops the deleted file.
 */
package com.nortaro.xfoldx.pictureviewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import app.databinding.MainPagerBinding;
import app.databinding.PhotoViewBinding;
import app.ui.FileUtilsKt;
import com.nortaro.xfoldx.R;
import com.nortaro.xfoldx.bean.Download;
import com.nortaro.xfoldx.internalStorage.StorageActivity;
import com.nortaro.xfoldx.internalStorage.StorageActivityTest;
import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class GalleryPicViewerActivityTest {
    /**
     * External storage root, set in setUp. The tests check here whether files still exist.
     */
    File root;
    /**
     * Download entries for the three files, in the order 1.jpg, 2.png, 3.gif. Gallery positions
     * index into this list.
     */
    ArrayList<Download> pics = new ArrayList<>();
    /**
     * The same image bytes go into all three files, so the files differ only by name and
     * extension.
     */
    static final byte[] PNG = java.util.Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");

    @Before
    public void setUp() throws Exception {
        StorageActivityTest.grantStorage();
        root = Environment.getExternalStorageDirectory();
        for (String n : new String[] {"1.jpg", "2.png", "3.gif"}) {
            File f = new File(root, n);
            java.nio.file.Files.write(f.toPath(), PNG);
            // Converted after the write, so each entry describes a file that already exists.
            pics.add(FileUtilsKt.toDownload(f));
        }
    }

    @Test
    public void swipesRotatesSharesAndDeletes() {
        Intent in = new Intent(RuntimeEnvironment.getApplication(), GalleryPicViewerActivity.class)
                .putParcelableArrayListExtra("PicFiles", pics).putExtra("Position", 1);
        GalleryPicViewerActivity a = Robolectric.buildActivity(GalleryPicViewerActivity.class, in).setup().get();
        MainPagerBinding b = (MainPagerBinding) a.getBinding();
        assertEquals("2.png", b.toolbar.getTitle().toString());
        // the controls show, then hide by themselves
        assertEquals(View.VISIBLE, b.toolbar.getVisibility());
        // Three seconds of main-looper time let the delayed hide run, so the toolbar goes from
        // VISIBLE to GONE.
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
        assertEquals(View.GONE, b.toolbar.getVisibility());

        // Paging without smooth scroll changes the item at once, and the title follows the page to
        // 3.gif.
        b.viewPager.setCurrentItem(2, false);
        assertEquals("3.gif", b.toolbar.getTitle().toString());
        b.bottomLeftPanel.performClick();
        b.bottomLeftPanel.performClick();
        // Two clicks on the bottom-left panel must leave the third picture at 180 degrees, so each
        // click is expected to add 90.
        assertEquals(180f, a.getPics().get(2).getAngle(), 0f);
        b.bottomRightPanel.performClick();
        Intent share = shadowOf(a).getNextStartedActivity();
        // The chooser wraps the real send intent in EXTRA_INTENT. Its type image/gif comes from
        // the file 3.gif.
        Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/gif", send.getType());
        b.rightPanel.performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        // The center panel deletes the current picture, 3.gif, from disk. The pager then shows the
        // remaining last picture, 2.png.
        b.centerPanel.performClick();
        assertFalse(new File(root, "3.gif").exists());
        assertEquals("2.png", b.toolbar.getTitle().toString());
        a.finish();
        // When the activity finishes, it reports result code 1001 and lists the deleted files
        // under DELETE_PICS.
        assertEquals(1001, shadowOf(a).getResultCode());
        ArrayList<Download> deleted = shadowOf(a).getResultIntent().getParcelableArrayListExtra("DELETE_PICS");
        assertEquals("3.gif", deleted.get(0).getName());
    }

    @Test
    public void singlePictureShowsItsMenu() {
        // Only the file path is passed in the PATH extra, so the title and the info text must come
        // from that file.
        Intent in = new Intent(RuntimeEnvironment.getApplication(), PictureViewerActivity.class)
                .putExtra("PATH", new File(root, "1.jpg").getPath());
        PictureViewerActivity a = Robolectric.buildActivity(PictureViewerActivity.class, in).setup().get();
        PhotoViewBinding b = (PhotoViewBinding) a.getBinding();
        assertEquals("1.jpg", b.toolbar.getTitle().toString());
        b.toolbar.getMenu().performIdentifierAction(R.id.info, 0);
        assertTrue(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString().contains("1.jpg"));
        b.toolbar.getMenu().performIdentifierAction(R.id.share, 0);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(a).getNextStartedActivity().getAction());
        b.toolbar.getMenu().performIdentifierAction(R.id.delete, 0);
        // Delete from the menu removes the file and also closes the viewer.
        assertFalse(new File(root, "1.jpg").exists());
        assertTrue(a.isFinishing());
    }

    @Test
    public void browserDropsWhatTheGalleryDeleted() throws Exception {
        StorageActivity s = Robolectric.buildActivity(StorageActivity.class).setup().get();
        // Waits until the browser has listed root, so that the row for 1.jpg exists to be clicked.
        StorageActivityTest.await(s, root);
        StorageActivityTest.row(s, "1.jpg").performClick();
        Intent in = null;
        // Clicking a row starts the gallery after background work, so the main looper is idled and
        // polled, up to about three seconds, until an intent appears.
        for (int i = 0; i < 300 && in == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            in = shadowOf(s).getNextStartedActivity();
            if (in == null) Thread.sleep(10);
        }
        GalleryPicViewerActivity g = Robolectric.buildActivity(GalleryPicViewerActivity.class, in).setup().get();
        // deleting the only picture closes the gallery
        ((MainPagerBinding) g.getBinding()).centerPanel.performClick();
        assertTrue(g.isFinishing());
        // The gallery's result code and intent are delivered back to the browser, as the platform
        // would deliver them after finishing.
        shadowOf(s).receiveResult(in, shadowOf(g).getResultCode(), shadowOf(g).getResultIntent());
        StorageActivityTest.await(s, root);
        // Of the three files from setUp, only two remain after the browser relists root.
        assertEquals(2, s.allFiles.size());
    }
}
