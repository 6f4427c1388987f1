/*
 * Confirm-button handler whose action is picked by the integer kind given at construction. Kind 0
 * confirms a forgot-PIN dialog and closes it. Kind 1 deletes a storage screen's selected files and
 * reloads its current folder. Any other kind finishes a battery-saver screen. Each branch casts
 * the target to the type it expects, so target and kind must be passed as a matching pair.
 */
package app.dialog;

import android.app.Activity;
import android.content.DialogInterface;

import com.nortaro.xfoldx.internalStorage.StorageActivity;
import com.nortaro.xfoldx.toolkit.BatterySaverActivity;

import files.FileDeleter;

import java.io.File;
import java.util.ArrayList;

import app.ui.FileUtilsKt;

public final class ConfirmClickListener implements DialogInterface.OnClickListener {
    /**
     * Chooses the branch in onClick. Only 0 and 1 have their own cases, and every other value
     * falls to the default.
     */
    public final int kind;
    public final Object target;

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        switch (this.kind) {
            case 0: {
                ForgotPinDialog forgotPinDialog = (ForgotPinDialog) this.target;
                forgotPinDialog.onConfirm();
                dialog.dismiss();
                break;
            }
            case 1: {
                StorageActivity activity = (StorageActivity) this.target;
                // Delete every selected entry, directories recursively, and refresh the listing
                for (File file : (ArrayList<File>) activity.selectedFiles) {
                    if (file.isDirectory()) {
                        FileDeleter.deleteRecursively(file);
                    } else {
                        file.delete();
                    }
                    // Each deleted path is handed to the media scan so the media index can drop
                    // the entry.
                    FileUtilsKt.scanMediaFile(file, activity);
                }
                // Selection mode is left before the reload, so the rebuilt listing carries no
                // stale selection.
                activity.exitSelectMode(true);
                activity.loadDirectory(activity.getMCurrentFile());
                // After the reload, the folder itself is scanned as well as each deleted entry.
                FileUtilsKt.scanMediaFile(activity.getMCurrentFile(), activity);
                break;
            }
            default: {
                // Any kind other than 0 or 1 lands here, so a target that is not this activity
                // type fails the cast with ClassCastException.
                Activity activity = (BatterySaverActivity) this.target;
                activity.finish();
                break;
            }
        }
    }

    public ConfirmClickListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }
}
