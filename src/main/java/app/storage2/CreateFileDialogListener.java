/*
 * Creates a file or folder inside the activity's current directory, named by whatever is in the
 * dialog's text field, then reloads that directory's listing and closes the dialog. The EditText,
 * the activity and the mode are fixed when the listener is built, and are only read once the
 * dialog button is clicked.
 */
package app.storage2;

import android.content.DialogInterface;
import android.widget.EditText;

import com.nortaro.xfoldx.internalStorage.StorageActivity;

import java.io.File;

public final class CreateFileDialogListener implements DialogInterface.OnClickListener {
    public final StorageActivity activity;
    public final EditText nameInput;
    public final int mode;

    public CreateFileDialogListener(EditText nameInput, StorageActivity activity, int mode) {
        this.nameInput = nameInput;
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        try {
            EditText nameInput = this.nameInput;
            StorageActivity activity = this.activity;
            int mode = this.mode;
            String obj = nameInput.getText().toString();
            // The typed name is appended to the current path as it stands, e.g. "notes.txt" in
            // /sdcard/Docs gives /sdcard/Docs/notes.txt. An empty name resolves to the current
            // directory itself, which exists, so nothing is created.
            File file = new File(activity.getMCurrentFile().getPath() + File.separator + obj);
            // mode 0 creates a file, mode 1 creates a folder
            if (mode != 0) {
                // Nothing is created for a mode other than 0 or 1, or for a name that already
                // exists, but the dialog is still dismissed.
                if (mode == 1 && !file.exists()) {
                    if (file.mkdir()) {
                        // The listing reloads only when creation reports success, so a failed
                        // create leaves it unchanged.
                        activity.loadDirectory(activity.getMCurrentFile());
                    }
                }
            } else if (!file.exists()) {
                if (file.createNewFile()) {
                    activity.loadDirectory(activity.getMCurrentFile());
                }
            }
            dialogInterface.dismiss();
        } catch (Throwable throwable) {
            // A checked IOException from createNewFile passes through unchanged, and dismiss is
            // skipped, so the dialog stays open.
            throw rethrow(throwable);
        }
    }

    // Rethrows any exception unchanged without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
