/*
 * Tests the file browser StorageActivity on a small tree made in each test's external storage:
 * Docs holds an empty folder and inner.txt, and a.txt and b.txt hold 4 and 2 bytes. Every
 * navigation is followed by await, which idles the main looper and polls until allFiles and the
 * current folder match the disk. Static helpers lay out rows, click rows of the latest dialog or
 * items of the latest popup, and collect views or texts; some are public for other test classes.
 * The tests cover browsing, sorting, layout, selection with copy, move and delete, create, rename,
 * share, info, zip and unzip, the picker modes set by the TYPE extra, pinned shortcuts and the
 * downloads category.
 */
package com.nortaro.xfoldx.internalStorage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.config.AppConfig;
import app.databinding.ActivityStorageBinding;
import com.nortaro.xfoldx.R;
import com.nortaro.xfoldx.categories.TypeActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import net.lingala.zip4j.ZipFile;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;

@RunWith(RobolectricTestRunner.class)
public class StorageActivityTest {
    /**
     * Set in setUp for each test to that test's external storage directory.
     */
    File root;

    @Before
    public void setUp() throws Exception {
        grantStorage();
        root = Environment.getExternalStorageDirectory();
        new File(root, "Docs/Empty").mkdirs();
        write(new File(root, "Docs/inner.txt"), "inner");
        write(new File(root, "a.txt"), "aaaa");
        write(new File(root, "b.txt"), "bb");
        // With BASE_KEY7 false the first-visit tip stays closed; browsesFoldersTabsAndBack removes
        // the key to see the tip.
        AppConfig.getPrefs().edit().putBoolean("BASE_KEY7", false).apply();
    }

    /**
     * All-files access and a mounted emulated storage, as a device that granted the app gives.
     * FileProvider's cached roots are dropped, since each test gets its own storage directory.
     */
    public static void grantStorage() throws Exception {
        com.nortaro.xfoldx.categories.FakeMediaStore.dropFileProviderRoots();
        ShadowEnvironment.addExternalDir("sd");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Context c = RuntimeEnvironment.getApplication();
        // Allows the all-files access op for this app's uid and package.
        shadowOf(c.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                c.getApplicationInfo().uid, c.getPackageName(), AppOpsManager.MODE_ALLOWED);
    }

    /**
     * Writes the text in the platform default charset and replaces any earlier content.
     */
    public static void write(File f, String text) throws Exception {
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(text.getBytes());
        }
    }

    /**
     * Runs every task queued on the main looper now.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits (bounded) for the listing of dir, which the view model reads on the IO dispatcher. */
    public static void await(StorageActivity a, File dir) throws Exception {
        // Makes up to 500 rounds of idle plus a 10 ms sleep. Each round rebuilds the wanted set
        // from disk and compares it with allFiles, ignoring order.
        Set<File> want = new HashSet<>();
        for (int i = 0; i < 500; i++) {
            idle();
            want.clear();
            // Dot-prefixed names are left out, matching what the listing is expected to show.
            for (File f : dir.listFiles()) if (!f.getName().startsWith(".")) want.add(f);
            // Both the folder and the listing must match, so an equal listing still shown for
            // another folder does not pass.
            if (a.getMCurrentFile().equals(dir) && want.equals(new HashSet<>(a.allFiles))) return;
            Thread.sleep(10);
        }
        // The message shows what was listed and what was wanted.
        throw new AssertionError("listing of " + dir + " not shown: " + a.allFiles + " at " + a.getMCurrentFile() + " want " + want);
    }

    /**
     * Builds the activity through create, start and resume and waits for dir's listing.
     */
    StorageActivity start(Intent intent, File dir) throws Exception {
        StorageActivity a = Robolectric.buildActivity(StorageActivity.class, intent).setup().get();
        await(a, dir);
        return a;
    }

    StorageActivity start() throws Exception {
        // An intent without extras opens at the storage root.
        return start(new Intent(RuntimeEnvironment.getApplication(), StorageActivity.class), root);
    }

    static ActivityStorageBinding b(StorageActivity a) {
        return a.getBinding();
    }

    /**
     * A layout 6000 px tall lets the RecyclerView bind a holder for every row of these small
     * folders. The row is found by name in the adapter's data, not by position.
     */
    public static View row(StorageActivity a, String name) {
        RecyclerView rv = b(a).filesRec;
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 6000);
        for (int i = 0; i < a.adapter.fileData.size(); i++) {
            if (a.adapter.fileData.get(i).getName().equals(name)) {
                return rv.findViewHolderForAdapterPosition(i).itemView;
            }
        }
        throw new AssertionError(name + " not listed");
    }

    /**
     * The long press starts selection; idle runs what the press posted.
     */
    static void longPress(StorageActivity a, String name) {
        row(a, name).performLongClick();
        idle();
    }

    /** Rows of the plain dialogs (sort, create): a LinearLayout of TextViews. */
    static void clickDialogRow(int index) {
        Dialog d = ShadowDialog.getLatestDialog();
        ViewGroup rows = (ViewGroup) d.findViewById(android.R.id.content);
        ViewGroup list = (ViewGroup) rows.getChildAt(0);
        list.getChildAt(index).performClick();
        idle();
    }

    /**
     * Fails if the item is hidden, then calls the popup's listener with it as a tap would.
     */
    static void clickMenu(int id) {
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        assertTrue(menu.getMenu().findItem(id).isVisible());
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(id));
        idle();
    }

    static List<String> names(List<File> files) {
        List<String> n = new ArrayList<>();
        for (File f : files) n.add(f.getName());
        return n;
    }

    /**
     * Searches depth-first, v included, for the first view of the given type; gives null if there
     * is none.
     */
    static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), type);
                if (t != null) return t;
            }
        }
        return null;
    }

    /**
     * Joins the text of every TextView depth-first, each prefixed with |; the Docs row gives
     * |Docs|2 items followed by its date.
     */
    static String texts(View v) {
        if (v instanceof TextView) return "|" + ((TextView) v).getText();
        String all = "";
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) all += texts(((ViewGroup) v).getChildAt(i));
        }
        return all;
    }

    /**
     * The decor view of the newest dialog, for finding fields by id.
     */
    static View dialogView() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    @Test
    public void browsesFoldersTabsAndBack() throws Exception {
        // the first visit shows the tip, once
        AppConfig.getPrefs().edit().remove("BASE_KEY7").apply();
        StorageActivity a = start();
        // start waits for the root listing; by then the tip must be the latest dialog and the flag
        // must be written false.
        assertTrue(ShadowDialog.getLatestDialog() instanceof intro.FirstLaunchDialog);
        assertFalse(AppConfig.getPrefs().getBoolean("BASE_KEY7", true));
        // The root shows Docs, a.txt and b.txt.
        assertEquals(3, a.adapter.getItemCount());
        assertEquals(View.GONE, b(a).emptyView.getVisibility());
        // rows show the name over a folder's item count or a file's size, with the date
        String folder = texts(row(a, "Docs")), file = texts(row(a, "a.txt"));
        // Docs holds Empty and inner.txt, which makes 2 items; a.txt holds aaaa, which makes 4 B.
        assertTrue(folder + " / " + file, folder.startsWith("|Docs|2 items ") && file.startsWith("|a.txt|4 B "));

        row(a, "Docs").performClick();
        await(a, new File(root, "Docs"));
        // Broadcasts are cleared after entering Docs, so only those sent while entering Empty are
        // checked.
        shadowOf(a.getApplication()).clearBroadcastIntents();
        row(a, "Empty").performClick();
        await(a, new File(root, "Docs/Empty"));
        // only the folder now shown takes the listing: no observer left from the folders before
        for (Intent i : shadowOf(a.getApplication()).getBroadcastIntents()) {
            assertEquals(android.net.Uri.fromFile(new File(root, "Docs/Empty")), i.getData());
        }
        // The path bar tabs are root, Docs and Empty.
        assertEquals(3, b(a).pathBar.getTabCount());
        assertEquals(View.VISIBLE, b(a).emptyView.getVisibility());

        // back goes up one level, a tap on the root tab goes straight to the root
        a.onBackPressed();
        await(a, new File(root, "Docs"));
        row(a, "Empty").performClick();
        await(a, new File(root, "Docs/Empty"));
        // Tab 0 is the root.
        b(a).pathBar.tabViews.get(0).performClick();
        await(a, root);
        assertEquals(1, b(a).pathBar.getTabCount());
        a.onBackPressed();
        // Back at the root leaves the activity.
        assertTrue(a.isFinishing());
    }

    @Test
    public void sortsByNameDateAndSize() throws Exception {
        // Times are a.txt 1,000,000, Docs 2,000,000 and b.txt 3,000,000; sizes are a.txt 4 bytes
        // and b.txt 2.
        new File(root, "a.txt").setLastModified(1_000_000L);
        new File(root, "b.txt").setLastModified(3_000_000L);
        new File(root, "Docs").setLastModified(2_000_000L);
        StorageActivity a = start();
        b(a).sortButton.performClick();
        clickDialogRow(0);
        // Option 0, by name, gives Docs, a.txt, b.txt.
        assertEquals(Arrays.asList("Docs", "a.txt", "b.txt"), names(a.allFiles));
        b(a).sortButton.performClick();
        clickDialogRow(1);
        // Option 1, newest first, gives b.txt, Docs, a.txt.
        assertEquals(Arrays.asList("b.txt", "Docs", "a.txt"), names(a.allFiles));
        b(a).sortButton.performClick();
        clickDialogRow(2);
        // Option 2 puts Docs first, then b.txt (2 bytes) before a.txt (4).
        assertEquals(Arrays.asList("Docs", "b.txt", "a.txt"), names(a.allFiles));
    }

    @Test
    public void viewToggleIsKeptForTheNextVisit() throws Exception {
        StorageActivity a = start();
        b(a).viewToggle.performClick();
        // The toggle writes view mode 1 under BASE_KEY1; the default passed to getInt is the
        // opposite value, so a missing key fails.
        assertEquals(1, AppConfig.getPrefs().getInt("BASE_KEY1", 0));
        // A second activity reads the stored mode and starts in grid view.
        StorageActivity grid = start();
        assertEquals(1, grid.adapter.viewMode);
        // the grid rows open folders too
        row(grid, "Docs").performClick();
        await(grid, new File(root, "Docs"));
        b(grid).viewToggle.performClick();
        assertEquals(0, AppConfig.getPrefs().getInt("BASE_KEY1", 1));
    }

    @Test
    public void selectionCopyMoveAndDelete() throws Exception {
        StorageActivity a = start();
        longPress(a, "a.txt");
        assertEquals(View.VISIBLE, b(a).selectionBar.getVisibility());
        // The count reads selected over listed: 1 of the 3 root entries.
        assertEquals("1/3", b(a).selectionCount.getText().toString());
        b(a).selectAllButton.performClick();
        assertEquals("3/3", b(a).selectionCount.getText().toString());
        // In selection mode a tap on a checked row unchecks it, which leaves only a.txt.
        row(a, "Docs").performClick();
        row(a, "b.txt").performClick();
        assertEquals(Arrays.asList("a.txt"), names(a.selectedFiles));

        // copy: a.txt into Docs
        b(a).copyButton.performClick();
        assertEquals(a.getString(R.string.copy), b(a).actionTitle.getText().toString());
        // While a copy is armed, a tap on a folder opens it; actionButton pastes into the folder
        // shown.
        row(a, "Docs").performClick();
        await(a, new File(root, "Docs"));
        b(a).actionButton.performClick();
        await(a, new File(root, "Docs"));
        assertTrue(new File(root, "Docs/a.txt").exists());
        // The copy leaves the source in place.
        assertTrue(new File(root, "a.txt").exists());

        // move: b.txt into Docs/Empty
        b(a).pathBar.tabViews.get(0).performClick();
        await(a, root);
        longPress(a, "b.txt");
        b(a).cutButton.performClick();
        assertEquals(a.getString(R.string.move), b(a).actionTitle.getText().toString());
        row(a, "Docs").performClick();
        await(a, new File(root, "Docs"));
        row(a, "Empty").performClick();
        await(a, new File(root, "Docs/Empty"));
        b(a).actionButton.performClick();
        await(a, new File(root, "Docs/Empty"));
        assertTrue(new File(root, "Docs/Empty/b.txt").exists());
        // The move removes the source.
        assertFalse(new File(root, "b.txt").exists());

        // delete: the folder Docs with all it holds, after the confirmation
        b(a).pathBar.tabViews.get(0).performClick();
        await(a, root);
        longPress(a, "Docs");
        b(a).deleteButton.performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // The delete acts only after the confirmation's positive button.
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(a, root);
        assertFalse(new File(root, "Docs").exists());
        // The selection bar closes once the delete ends.
        assertEquals(View.GONE, b(a).selectionBar.getVisibility());
        // media listings are told of the deleted path
        boolean scanned = false;
        for (Intent i : shadowOf(a.getApplication()).getBroadcastIntents()) {
            scanned |= android.net.Uri.fromFile(new File(root, "Docs")).equals(i.getData());
        }
        assertTrue(scanned);
    }

    @Test
    public void createsRenamesSharesAndShowsInfo() throws Exception {
        StorageActivity a = start();
        b(a).newButton.performClick();
        // Row 1 of the create dialog makes a folder and row 0 makes a file, as the checks below
        // show.
        clickDialogRow(1);
        find(dialogView(), EditText.class).setText("NewDir");
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(new File(root, "NewDir").isDirectory());
        b(a).newButton.performClick();
        clickDialogRow(0);
        find(dialogView(), EditText.class).setText("new.txt");
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // A new file changes the listing, so the test waits for the root again.
        await(a, root);
        assertTrue(new File(root, "new.txt").isFile());

        // rename the one selected file
        longPress(a, "a.txt");
        b(a).moreButton.performClick();
        clickMenu(R.id.rename);
        find(dialogView(), EditText.class).setText("c.txt");
        // tv_confirm is the rename dialog's confirm view.
        dialogView().findViewById(R.id.tv_confirm).performClick();
        await(a, root);
        assertTrue(new File(root, "c.txt").exists());
        assertFalse(new File(root, "a.txt").exists());

        // info of one file, then share of two
        longPress(a, "b.txt");
        b(a).moreButton.performClick();
        clickMenu(R.id.info);
        // The info dialog's message includes the file's full path.
        assertTrue(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString()
                .contains(new File(root, "b.txt").getPath()));
        ShadowDialog.getLatestDialog().dismiss();
        // b.txt stays selected after the info dialog, so a tap on c.txt makes two selected files.
        row(a, "c.txt").performClick();
        b(a).moreButton.performClick();
        // With two files selected, rename is hidden.
        assertFalse(ShadowPopupMenu.getLatestPopupMenu().getMenu().findItem(R.id.rename).isVisible());
        clickMenu(R.id.share);
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps an ACTION_SEND_MULTIPLE intent that carries one stream per selected
        // file.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        assertEquals(2, send.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());
    }

    @Test
    public void renameAndMoveKeepWhatTheyCannotPlace() throws Exception {
        // Docs/Docs is a file named like its folder, and Docs/a.txt is a folder that blocks moving
        // a.txt into Docs.
        write(new File(root, "Docs/Docs"), "d");
        new File(root, "Docs/a.txt/x").mkdirs();
        StorageActivity a = start();
        // a copy into the folder the file lies in leaves it as it is
        longPress(a, "a.txt");
        b(a).copyButton.performClick();
        // No folder was opened, so the paste target is the root, where a.txt already lies.
        b(a).actionButton.performClick();
        await(a, root);
        assertEquals("aaaa", read(new File(root, "a.txt")));
        // a move whose copy fails (a folder holds the name) keeps the source
        longPress(a, "a.txt");
        b(a).cutButton.performClick();
        row(a, "Docs").performClick();
        await(a, new File(root, "Docs"));
        b(a).actionButton.performClick();
        await(a, new File(root, "Docs"));
        // a.txt is still at the root with its content.
        assertEquals("aaaa", read(new File(root, "a.txt")));
        // a file named like its folder is renamed in that folder
        longPress(a, "Docs");
        b(a).moreButton.performClick();
        clickMenu(R.id.rename);
        find(dialogView(), EditText.class).setText("d.txt");
        dialogView().findViewById(R.id.tv_confirm).performClick();
        await(a, new File(root, "Docs"));
        assertEquals("d", read(new File(root, "Docs/d.txt")));
    }

    /** Compress arms the bottom bar; its button opens the name/password dialog that writes the zip. */
    void compress(StorageActivity a, String name, String password) throws Exception {
        // compress must be visible in the more menu for the current selection.
        b(a).moreButton.performClick();
        clickMenu(R.id.compress);
        assertEquals(View.VISIBLE, b(a).bottomActionView.getVisibility());
        b(a).actionButton.performClick();
        View d = dialogView();
        ((EditText) d.findViewById(R.id.et_zip_name)).setText(name);
        ((EditText) d.findViewById(R.id.et_zip_password)).setText(password);
        int toasts = org.robolectric.shadows.ShadowToast.shownToastCount();
        d.findViewById(R.id.tv_confirm).performClick();
        // the click returns at once; the outcome is shown once the zip is written
        assertEquals(toasts, org.robolectric.shadows.ShadowToast.shownToastCount());
        // Then waits for the root listing, which holds the new zip once it is written.
        await(a, root);
    }

    @Test
    public void compressesAndExtractsWithAndWithoutPassword() throws Exception {
        StorageActivity a = start();
        longPress(a, "a.txt");
        // A tap on Docs while a.txt is selected adds Docs, so the zip holds both.
        row(a, "Docs").performClick();
        compress(a, "plain", "");
        ZipFile plain = new ZipFile(new File(root, "plain.zip"));
        assertFalse(plain.isEncrypted());
        // Folder entries end with /, and the empty folder is kept as an entry.
        assertEquals(new HashSet<>(Arrays.asList("a.txt", "Docs/", "Docs/inner.txt", "Docs/Empty/")),
                new HashSet<>(names(plain)));
        longPress(a, "b.txt");
        compress(a, "secret", "pw");
        // A non-empty password makes the archive encrypted.
        assertTrue(new ZipFile(new File(root, "secret.zip")).isEncrypted());

        // a tap on a plain zip extracts it into the current folder
        new File(root, "a.txt").delete();
        deleteTree(new File(root, "Docs"));
        // A fresh activity lists the root without the deleted entries.
        a = start();
        // Outside selection, a tap on a zip extracts it into the folder shown.
        row(a, "plain.zip").performClick();
        await(a, root);
        assertEquals("aaaa", read(new File(root, "a.txt")));
        assertEquals("inner", read(new File(root, "Docs/inner.txt")));

        // an encrypted one asks for the password first: empty does nothing, the right one extracts
        new File(root, "b.txt").delete();
        row(a, "secret.zip").performClick();
        // Confirming with an empty password leaves b.txt unextracted.
        dialogView().findViewById(R.id.tv_confirm).performClick();
        assertFalse(new File(root, "b.txt").exists());
        row(a, "secret.zip").performClick();
        find(dialogView(), EditText.class).setText("pw");
        dialogView().findViewById(R.id.tv_confirm).performClick();
        await(a, root);
        assertEquals("bb", read(new File(root, "b.txt")));

        // the menu's unzip item works on the selected zip the same way
        new File(root, "a.txt").delete();
        longPress(a, "plain.zip");
        b(a).moreButton.performClick();
        clickMenu(R.id.unzip);
        // unzip arms the bottom bar, and actionButton extracts into the current folder.
        b(a).actionButton.performClick();
        await(a, root);
        assertTrue(new File(root, "a.txt").exists());
    }

    /**
     * Entry names as stored in the archive, with folders ending in /.
     */
    static List<String> names(ZipFile zip) throws Exception {
        List<String> n = new ArrayList<>();
        for (net.lingala.zip4j.model.FileHeader h : zip.getFileHeaders()) n.add(h.getFileName());
        return n;
    }

    static String read(File f) throws Exception {
        // Reads the whole file as text in the default charset.
        return new String(java.nio.file.Files.readAllBytes(f.toPath()));
    }

    /**
     * Children are deleted first because File.delete fails on a non-empty folder; a plain file
     * lists as null and is deleted directly.
     */
    public static void deleteTree(File f) {
        File[] kids = f.listFiles();
        if (kids != null) for (File k : kids) deleteTree(k);
        f.delete();
    }

    /**
     * Builds the intent for the picker modes, TYPE 1, 2 or 3.
     */
    Intent pick(int type) {
        return new Intent(RuntimeEnvironment.getApplication(), StorageActivity.class).putExtra("TYPE", type);
    }

    @Test
    public void picksAFolderAFileTargetOrSeveralFiles() throws Exception {
        // TYPE 1: the folder shown goes back with RESULT_OK
        StorageActivity a = start(pick(1), root);
        // The top bar is hidden in picker mode.
        assertEquals(View.GONE, b(a).topBar.getVisibility());
        row(a, "Docs").performClick();
        await(a, new File(root, "Docs"));
        b(a).pickPanel.panelB.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // The result carries the path in a String extra under TYPE, the same key the request used.
        assertEquals(new File(root, "Docs").getPath(), shadowOf(a).getResultIntent().getStringExtra("TYPE"));

        // TYPE 2: the folder shown goes back with 1013; files do not open here
        a = start(pick(2), root);
        row(a, "a.txt").performClick();
        assertEquals(null, shadowOf(a).getNextStartedActivity());
        b(a).filePanel.panelC.performClick();
        assertEquals(1013, shadowOf(a).getResultCode());
        assertEquals(root.getPath(), shadowOf(a).getResultIntent().getStringExtra("TYPE"));

        // TYPE 3: only files can be checked; the checked paths go back with 1012
        a = start(pick(3), root);
        // panelB stays unclickable until a file is checked.
        assertFalse(b(a).multiPanel.panelB.isClickable());
        row(a, "a.txt").performClick();
        row(a, "b.txt").performClick();
        assertTrue(b(a).multiPanel.panelB.isClickable());
        b(a).multiPanel.panelB.performClick();
        assertEquals(1012, shadowOf(a).getResultCode());
        // The checked paths come back as a String array under TYPE; their order is not asserted.
        assertEquals(new HashSet<>(Arrays.asList(new File(root, "a.txt").getPath(), new File(root, "b.txt").getPath())),
                new HashSet<>(Arrays.asList(shadowOf(a).getResultIntent().getStringArrayExtra("TYPE"))));
        a = start(pick(3), root);
        // In this mode a tap on a folder opens that folder.
        row(a, "Docs").performClick();
        await(a, new File(root, "Docs"));
        assertTrue(a.selectedFiles.isEmpty());
        // panelA finishes the activity.
        b(a).multiPanel.panelA.performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void pinsAShortcutToTheFolderShownOrSelected() throws Exception {
        StorageActivity a = start();
        ShortcutManager sm = a.getSystemService(ShortcutManager.class);
        // The top bar's button pins the folder shown, the root; later the popup's item pins the
        // selected Docs.
        b(a).shortcutButton.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        longPress(a, "Docs");
        b(a).moreButton.performClick();
        clickMenu(R.id.shortcut);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // Each pin goes through a confirmation, and both requests end up pinned.
        List<ShortcutInfo> pinned = sm.getPinnedShortcuts();
        assertEquals(2, pinned.size());
        Set<String> paths = new HashSet<>();
        for (ShortcutInfo s : pinned) {
            assertEquals(StorageActivity.class.getName(), s.getIntent().getComponent().getClassName());
            paths.add(s.getIntent().getStringExtra("FILE_PATH"));
        }
        // Each shortcut opens StorageActivity with the folder path under FILE_PATH.
        assertEquals(new HashSet<>(Arrays.asList(root.getPath(), new File(root, "Docs").getPath())), paths);

        // the shortcut's intent opens the browser at that folder
        Intent open = pinned.get(0).getIntent();
        File dir = new File(open.getStringExtra("FILE_PATH"));
        StorageActivity again = start(open, dir);
        // The path bar has one tab for the root and two for Docs.
        assertEquals(dir.equals(root) ? 1 : 2, b(again).pathBar.getTabCount());
    }

    @Test
    public void downloadsCategoryOpensTheBrowserAtDownloads() throws Exception {
        // Public directories resolve under root, so the downloads folder lies in this test's
        // storage.
        ShadowEnvironment.setExternalStoragePublicDirectory(root.toPath());
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        downloads.mkdirs();
        write(new File(downloads, "d.pdf"), "%PDF");
        // Category 6 starts StorageActivity with no further input.
        TypeActivity t = Robolectric.buildActivity(TypeActivity.class,
                new Intent().putExtra("type_number", 6)).setup().get();
        Intent next = shadowOf(t).getNextStartedActivity();
        assertEquals(StorageActivity.class.getName(), next.getComponent().getClassName());
        StorageActivity a = start(next, downloads);
        assertEquals(Arrays.asList("d.pdf"), names(a.allFiles));
        // Tab 1, after the root tab, shows the downloads folder's own name.
        assertEquals("Download", b(a).pathBar.tabViews.get(1).getText().toString());
    }
}
