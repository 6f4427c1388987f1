/*
 * Checks how OpenFilesActivity handles ACTION_VIEW uris that other apps send. A fake media
 * provider turns a content uri into a file path through its _data column. An external_files uri is
 * mapped to a path under external storage. A missing file ends in a toast. setUp grants storage
 * and writes two small files under Docs. view() builds each activity through setup(), which runs
 * create, start and resume, so each assertion reads the intent or toast that startup left behind.
 */
package com.nortaro.xfoldx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import com.nortaro.xfoldx.internalStorage.StorageActivity;
import com.nortaro.xfoldx.internalStorage.StorageActivityTest;
import com.zalratec.office.officereader.AppActivity;
import java.io.File;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OpenFilesActivityTest {
    File root;

    /** A media provider that knows one file's path in its _data column. */
    public static class MediaProvider extends ContentProvider {
        /**
         * Static, so the test can set the path before the activity queries, and the provider
         * instance that Robolectric creates reads the current value on each query.
         */
        static String data;

        @Override public boolean onCreate() { return true; }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The uri, projection and selection are all ignored: the cursor always has one row,
            // and its _data holds the current data, which is null until a test sets it.
            MatrixCursor c = new MatrixCursor(new String[] {"_data"});
            c.addRow(new Object[] {data});
            return c;
        }

        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Before
    public void setUp() throws Exception {
        StorageActivityTest.grantStorage();
        root = Environment.getExternalStorageDirectory();
        new File(root, "Docs").mkdirs();
        StorageActivityTest.write(new File(root, "Docs/a.docx"), "doc");
        StorageActivityTest.write(new File(root, "Docs/arc.zip"), "zip");
    }

    OpenFilesActivity view(String uri) {
        return Robolectric.buildActivity(OpenFilesActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(uri))).setup().get();
    }

    @Test
    public void opensTheFileAnotherAppSends() {
        // a media content URI resolves through its _data column
        Robolectric.setupContentProvider(MediaProvider.class, "media.test");
        // Set after the provider is registered but before the activity is built, so the path is in
        // place when the authority media.test is queried.
        MediaProvider.data = new File(root, "Docs/a.docx").getPath();
        OpenFilesActivity a = view("content://media.test/files/7");
        Intent next = shadowOf(a.getApplication()).getNextStartedActivity();
        assertEquals(AppActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(MediaProvider.data, next.getStringExtra("filePath"));
        assertTrue(a.isFinishing());

        // a FileProvider URI of external files; a zip opens the browser at its folder
        a = view("content://other.app.provider/external_files/Docs/arc.zip");
        // The zip itself is not opened. The browser gets the parent folder Docs, under the extra
        // key FILE_PATH rather than filePath.
        next = shadowOf(a.getApplication()).getNextStartedActivity();
        assertEquals(StorageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(new File(root, "Docs").getPath(), next.getStringExtra("FILE_PATH"));

        // a file that is not there
        a = view("content://other.app.provider/external_files/Docs/gone.pdf");
        // No next activity is checked here. The failure shows as the open_failed string in the
        // latest toast, and the activity still finishes.
        assertEquals(a.getString(R.string.open_failed), ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
    }
}
