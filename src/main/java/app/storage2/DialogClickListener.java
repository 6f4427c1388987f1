package app.storage2;

import android.app.AlertDialog;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.nortaro.xfoldx.internalStorage.StorageActivity;

import java.io.File;
import java.util.ArrayList;

import app.databinding.EditTextBinding;
import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.model.enums.EncryptionMethod;
import net.lingala.zip4j.progress.ProgressMonitor;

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
                    CharSequence text = editTextBinding.firstEdit.getText();
                    // An empty name shows a toast and writes nothing; the dialog is still
                    // dismissed.
                    if (text.length() > 0) {
                        // Copy of the selection taken now, so later changes to selectedFiles do
                        // not alter the list handed over; a folder goes in with all it holds.
                        ArrayList arrayList = new ArrayList();
                        for (File selected : storageActivity.selectedFiles) {
                            arrayList.addAll(kotlin.sequences.SequencesKt.toList(kotlin.io.FilesKt.walk(selected, kotlin.io.FileWalkDirection.TOP_DOWN)));
                        }
                        // Target is current directory + name + ".zip", e.g. /sdcard/Docs and input
                        // backup give /sdcard/Docs/backup.zip.
                        ZipFile zipArchive = new ZipFile(storageActivity.getMCurrentFile().getPath() + File.separator + editTextBinding.firstEdit.getText() + ".zip");
                        ZipParameters zipParameters = new ZipParameters();
                        // Names in the zip are relative to the current directory, e.g. Docs/a.txt.
                        zipParameters.setDefaultFolderPath(storageActivity.getMCurrentFile().getPath());
                        zipParameters.setEncryptionMethod(EncryptionMethod.AES);
                        CharSequence text2 = editTextBinding.secondEdit.getText();
                        // The password is applied only when the field is non-empty.
                        if (text2.length() > 0) {
                            zipParameters.setEncryptFiles(true);
                            zipArchive.setPassword(editTextBinding.secondEdit.getText().toString().toCharArray());
                        } else {
                            zipParameters.setEncryptFiles(false);
                        }
                        // The loop below polls this monitor's state every 100 ms on its own
                        // thread, with no timeout.
                        // The outcome is then shown on the main thread.
                        ProgressMonitor progressMonitor = zipArchive.getProgressMonitor();
                        zipArchive.setRunInThread(true);
                        // An empty list or an existing split target throws here, and the dialog is not
                        // dismissed.
                        zipArchive.addFiles(arrayList, zipParameters);
                        new Thread(() -> {
                            // Wait until the background compression has finished
                            while (progressMonitor.getState() != ProgressMonitor.State.READY) {
                                android.os.SystemClock.sleep(100L);
                            }
                            storageActivity.runOnUiThread(() -> {
                                // Only result values 1, 3 and 4 give a toast; the listing reloads only on
                                // 1.
                                if (progressMonitor.getResult() == ProgressMonitor.Result.SUCCESS) {
                                    Toast.makeText(storageActivity, "Compress Successfully", Toast.LENGTH_SHORT).show();
                                    storageActivity.loadDirectory(storageActivity.getMCurrentFile());
                                } else if (progressMonitor.getResult() == ProgressMonitor.Result.ERROR) {
                                    Toast.makeText(storageActivity, "Error occurred. Error message: " + progressMonitor.getException().getMessage(), Toast.LENGTH_SHORT).show();
                                } else if (progressMonitor.getResult() == ProgressMonitor.Result.CANCELLED) {
                                    Toast.makeText(storageActivity, "Compress cancelled", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }).start();
                    } else {
                        Toast.makeText(storageActivity, "Please enter a compressed file name", Toast.LENGTH_SHORT).show();
                    }
                    // Dismissed whenever the click returns normally, before a started zip is done.
                    alertDialog.dismiss();
                    return;
                default:
                    FileAdapter fileAdapter = (FileAdapter) this.first;
                    FileAdapter.GridViewHolder gridViewHolder = (FileAdapter.GridViewHolder) this.second;
                    File file = (File) this.third;
                    // In selection mode the box toggles only when showDirectorySelect is set, but
                    // the callback runs either way.
                    if (fileAdapter.selectionMode) {
                        if (fileAdapter.showDirectorySelect) {
                            CompoundButton checkBox = gridViewHolder.binding.checkBox;
                            checkBox.setChecked(!checkBox.isChecked());
                        }
                        kotlin.jvm.functions.Function1 function1 = fileAdapter.onSelectionChanged;
                        if (function1 != null) {
                            function1.invoke(fileAdapter.selectedFiles);
                            return;
                        }
                        return;
                    }
                    // Outside selection mode the click opens the file through onFileClick, if set.
                    kotlin.jvm.functions.Function1 function12 = fileAdapter.onFileClick;
                    if (function12 != null) {
                        function12.invoke(file);
                        return;
                    }
                    return;
            }
        } catch (Throwable throwable) {
            // Lets the ZipException of addFiles escape the interface method unchanged.
            throw rethrow(throwable);
        }
    }

    // Rethrows any exception unchanged without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
