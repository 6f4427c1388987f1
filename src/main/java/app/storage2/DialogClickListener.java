package app.storage2;

import android.app.AlertDialog;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.nortaro.xfoldx.internalStorage.StorageActivity;

import java.io.File;
import java.util.ArrayList;

import app.databinding.EditTextBinding;
import enums.EnumUtil;

/**
 * first, second and third hold different types for each variant and are cast to match.
 */
public final class DialogClickListener implements View.OnClickListener {
    // 0: confirm of the compress dialog, otherwise: click on a grid item
    public final int variant;
    public final Object first;
    public final Object second;
    public final Object third;

    public DialogClickListener(Object first, Object second, Object third, int i) {
        this.variant = i;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void onClick(View view) {
        try {
            switch (this.variant) {
                case 0:
                    EditTextBinding editTextBinding = (EditTextBinding) this.first;
                    StorageActivity storageActivity = (StorageActivity) this.second;
                    AlertDialog alertDialog = (AlertDialog) this.third;
                    StorageActivity.Companion companion = StorageActivity.companion;
                    r8.a_2.h(editTextBinding, "$binding");
                    r8.a_2.h(storageActivity, "this$0");
                    CharSequence text = editTextBinding.etName.getText();
                    r8.a_2.g(text, "binding.etName.text");
                    // An empty name shows a toast and writes nothing; the dialog is still
                    // dismissed.
                    if (text.length() > 0) {
                        // Copy of the selection taken now, so later changes to selectedFiles do
                        // not alter the list handed over.
                        ArrayList arrayList = new ArrayList();
                        arrayList.addAll(storageActivity.selectedFiles);
                        // Target is current directory + name + ".zip", e.g. /sdcard/Docs and input
                        // backup give /sdcard/Docs/backup.zip.
                        xi.a_2 zipArchive = new xi.a_2(storageActivity.getCurrentFile().getPath() + File.separator + ((Object) editTextBinding.etName.getText()) + ".zip");
                        ej.n_2 zipParameters = new ej.n_2();
                        zipParameters.d = 4;
                        CharSequence text2 = editTextBinding.etPassword.getText();
                        r8.a_2.g(text2, "binding.etPassword.text");
                        // The password is applied only when the field is non-empty.
                        if (text2.length() > 0) {
                            zipParameters.c = true;
                            char[] charArray = editTextBinding.etPassword.getText().toString().toCharArray();
                            r8.a_2.g(charArray, "this as java.lang.String).toCharArray()");
                            zipArchive.h = charArray;
                        } else {
                            zipParameters.c = false;
                        }
                        // The loop below polls this monitor's state every 100 ms on the clicking
                        // thread, with no timeout.
                        gj.a_2 progressMonitor = zipArchive.f;
                        zipArchive.g = true;
                        // An empty list, a missing model or an existing split target throws here,
                        // and the dialog is not dismissed.
                        if (arrayList.size() != 0) {
                            zipArchive.h();
                            if (zipArchive.d_3 != null) {
                                if (!zipArchive.c.exists() || !zipArchive.d_3.h) {
                                    new hj.e_2(zipArchive.d_3, zipArchive.h, zipArchive.i, zipArchive.a()).b(new hj.e_2.a_2(arrayList, zipParameters, zipArchive.c()));
                                } else {
                                    throw new aj.a_2("Zip file already exists. Zip file format does not allow updating split/spanned files");
                                }
                            } else {
                                throw new aj.a_2("internal error: zip model is null");
                            }
                        } else {
                            throw new aj.a_2("input file List is null or empty");
                        }
                        // Wait until the background compression has finished
                        while (!EnumUtil.matches(progressMonitor.a, 1)) {
                            Thread.sleep(100L);
                        }
                        // Only result values 1, 3 and 4 give a toast; the listing reloads only on
                        // 1.
                        if (EnumUtil.matches(progressMonitor.e, 1)) {
                            Toast.makeText(storageActivity, "Compress Successfully", 0).show();
                            storageActivity.loadDirectory(storageActivity.getCurrentFile());
                        } else if (EnumUtil.matches(progressMonitor.e, 3)) {
                            String str = "Error occurred. Error message: " + progressMonitor.f.getMessage();
                            r8.a_2.h(str, "text");
                            Toast.makeText(storageActivity, str, 0).show();
                        } else if (EnumUtil.matches(progressMonitor.e, 4)) {
                            Toast.makeText(storageActivity, "Compress cancelled", 0).show();
                        }
                    } else {
                        Toast.makeText(storageActivity, "Please enter a compressed file name", 0).show();
                    }
                    // Dismissed after every outcome that returns normally.
                    alertDialog.dismiss();
                    return;
                default:
                    FileAdapter fileAdapter = (FileAdapter) this.first;
                    FileAdapter.GridViewHolder gridViewHolder = (FileAdapter.GridViewHolder) this.second;
                    File file = (File) this.third;
                    int i = FileAdapter.GridViewHolder.viewType;
                    r8.a_2.h(fileAdapter, "this$0");
                    r8.a_2.h(gridViewHolder, "this$1");
                    r8.a_2.h(file, "$f");
                    // In selection mode the box toggles only when showDirectorySelect is set, but
                    // the callback runs either way.
                    if (fileAdapter.selectionMode) {
                        if (fileAdapter.showDirectorySelect) {
                            CompoundButton checkBox = gridViewHolder.binding.cbGridSelect;
                            checkBox.setChecked(!checkBox.isChecked());
                        }
                        fg.l_2 function1 = fileAdapter.onSelectionChanged;
                        if (function1 != null) {
                            function1.invoke(fileAdapter.selectedFiles);
                            return;
                        }
                        return;
                    }
                    // Outside selection mode the click opens the file through onFileClick, if set.
                    fg.l_2 function12 = fileAdapter.onFileClick;
                    if (function12 != null) {
                        function12.invoke(file);
                        return;
                    }
                    return;
            }
        } catch (Throwable throwable) {
            // Lets InterruptedException from Thread.sleep escape the interface method unchanged.
            throw rethrow(throwable);
        }
    }

    // Rethrows any exception unchanged without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
