/*
 * Handles both the toolbar's back button and the confirm button of the storage screen's bottom
 * action bar. Action 0 finishes the activity. Any other action dispatches on pendingRequest, which
 * a menu item armed beforehand: copy or move the selected files into the current directory, open
 * the compress dialog, or start unzipping. Afterwards it resets pendingRequest, reloads the
 * current directory and slides the bar out.
 */
package app.storage2;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.nortaro.xfoldx.internalStorage.StorageActivity;

import java.io.File;
import java.util.Iterator;

import app.databinding.ActivityStorageBinding;
import app.databinding.EditTextBinding;
import app.di.ClickHandler;
import app.ui.FileUtilsKt;
import app.ui.ViewExtensionFunKt;

public final class ToolbarClickListener implements View.OnClickListener {
    public final StorageActivity activity;
    public final int action;

    public ToolbarClickListener(StorageActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        Object obj = this.activity;
        // 0 closes the screen, any other value runs the pending bottom action
        switch (i) {
            case 0:
                Activity activity = (Activity) obj;
                activity.finish();
                return;
            default:
                StorageActivity storageActivity = (StorageActivity) obj;
                int position = storageActivity.pendingRequest;
                // Copy and move share one loop and differ only in whether the source is deleted
                // after copying.
                if (position == storageActivity.REQUEST_COPY || position == storageActivity.REQUEST_MOVE) {
                    // An empty selection skips straight to the reset and reload below.
                    if (storageActivity.selectedFiles.size() != 0) {
                        Iterator it = storageActivity.selectedFiles.iterator();
                        while (it.hasNext()) {
                            File file = (File) it.next();
                            // The target keeps the source's name under the current directory, e.g.
                            // /sdcard/A/x.txt copied while in /sdcard/B becomes /sdcard/B/x.txt.
                            File target = new File(storageActivity.getMCurrentFile().getPath() + File.separator + file.getName());
                            // An item already in the current directory would be copied onto
                            // itself, which deletes it first; it stays as it is.
                            if (target.equals(file)) {
                                continue;
                            }
                            boolean copied = true;
                            if (file.isDirectory()) {
                                try {
                                    // Overwrite is on, so same-named entries in the target are
                                    // replaced. The error handler throws UncheckedIOException, so
                                    // the first failing file aborts this item's copy and the catch
                                    // marks it as not copied.
                                    kotlin.io.FilesKt.copyRecursively(file, target, true, (f, e) -> {
                                        throw new java.io.UncheckedIOException(e);
                                    });
                                } catch (Exception unused) {
                                    copied = false;
                                }
                            } else if (file.isFile()) {
                                try {
                                    // A single file follows the same overwrite rule and is copied
                                    // with Kotlin's default buffer size.
                                    kotlin.io.FilesKt.copyTo(file, target, true, kotlin.io.ConstantsKt.DEFAULT_BUFFER_SIZE);
                                } catch (Exception unused) {
                                    copied = false;
                                }
                            }
                            // A move removes the source after copying, and keeps it when the
                            // copy failed.
                            if (storageActivity.pendingRequest == storageActivity.REQUEST_MOVE && copied) {
                                // A directory needs deleteRecursively, since File.delete removes
                                // only an empty directory.
                                if (file.isDirectory()) {
                                    kotlin.io.FilesKt.deleteRecursively(file);
                                } else {
                                    file.delete();
                                }
                            }
                            // The media scan of the current directory runs once for each item
                            // processed, not once per batch.
                            FileUtilsKt.scanMediaFile(storageActivity.getMCurrentFile(), storageActivity);
                        }
                    }
                } else if (position == storageActivity.REQUEST_COMPRESS) {
                    // REQUEST_COMPRESS is armed by the menu's compress item: this shows the name and
                    // password dialog whose confirm button zips the selection (DialogClickListener
                    // variant 0).
                    AlertDialog create = new AlertDialog.Builder(storageActivity).create();
                    // The compress dialog's view binding is built by hand. Each required child is
                    // looked up in turn, and i2 holds the id being looked up, so a missing view is
                    // named in the NullPointerException below.
                    View inflate = LayoutInflater.from(storageActivity).inflate(2131558513, null, false);
                    int i2 = 2131362212;
                    bindViews:
                    {
                        EditText editText = (EditText) ViewBindings.findChildViewById(inflate, 2131362212);
                        if (editText != null) {
                            i2 = 2131362215;
                            EditText editText2 = (EditText) ViewBindings.findChildViewById(inflate, 2131362215);
                            if (editText2 != null) {
                                i2 = 2131363451;
                                TextView textView = (TextView) ViewBindings.findChildViewById(inflate, 2131363451);
                                if (textView != null) {
                                    i2 = 2131363505;
                                    TextView decorToolbar = (TextView) ViewBindings.findChildViewById(inflate, 2131363505);
                                    if (decorToolbar != null) {
                                        i2 = 2131363532;
                                        TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, 2131363532);
                                        if (textView2 != null) {
                                            EditTextBinding editTextBinding = new EditTextBinding((ConstraintLayout) inflate, editText, editText2, textView, decorToolbar);
                                            create.setView(inflate);
                                            decorToolbar.setOnClickListener(new DialogClickListener(editTextBinding, storageActivity, create, 0));
                                            textView.setOnClickListener(new ClickHandler(create, 6));
                                            if (!create.isShowing()) {
                                                create.show();
                                            }
                                            // Success leaves the labelled block; only a missing
                                            // view falls through to the throw.
                                            break bindViews;
                                        }
                                    }
                                }
                            }
                        }
                        String resourceName = inflate.getResources().getResourceName(i2);
                        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                    }
                } else if (position == storageActivity.REQUEST_UNZIP) {
                    // Unzipping is handed to the activity; no dialog is built here.
                    storageActivity.openZipFile();
                }
                // Runs for every action, including delete while its dialog is still open, so
                // pendingRequest is back to 0 and the bar hides at once.
                storageActivity.pendingRequest = 0;
                // For compress, this reload runs as soon as the dialog opens, before any zip
                // exists; the new zip appears once DialogClickListener reloads after a successful
                // compression.
                storageActivity.loadDirectory(storageActivity.getMCurrentFile());
                LinearLayout linearLayout = ((ActivityStorageBinding) storageActivity.getBinding()).bottomActionView;
                ViewExtensionFunKt.slideOutAndHide(linearLayout);
                return;
        }
    }
}
