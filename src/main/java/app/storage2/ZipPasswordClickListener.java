/*
 * Confirm button of the password prompt for an encrypted zip. A non-empty entry becomes the
 * archive's password and the activity is asked to unzip it; an empty entry shows a toast instead.
 * The dialog is closed in both cases, so an empty entry ends the prompt rather than asking again.
 */
package app.storage2;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import com.nortaro.xfoldx.internalStorage.StorageActivity;

import app.databinding.EditTextPairBinding;

import net.lingala.zip4j.ZipFile;

public final class ZipPasswordClickListener implements View.OnClickListener {
    public final EditTextPairBinding binding;
    public final AlertDialog dialog;
    public final StorageActivity activity;
    public final ZipFile zipFile;

    public ZipPasswordClickListener(EditTextPairBinding binding, ZipFile zipArchive, StorageActivity storageActivity, AlertDialog alertDialog) {
        this.binding = binding;
        this.zipFile = zipArchive;
        this.activity = storageActivity;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        EditTextPairBinding editTextPairBinding = this.binding;
        ZipFile zipArchive = this.zipFile;
        StorageActivity storageActivity = this.activity;
        AlertDialog alertDialog = this.dialog;
        CharSequence text = editTextPairBinding.editText.getText();
        if (text.length() > 0) {
            // The password is stored on the ZipFile passed in at construction, so unzipFile
            // receives an archive that already holds it.
            zipArchive.setPassword(editTextPairBinding.editText.getText().toString().toCharArray());
            storageActivity.unzipFile(zipArchive);
        } else {
            Toast.makeText(storageActivity, storageActivity.getResources().getString(2131886765), Toast.LENGTH_SHORT).show();
        }
        alertDialog.dismiss();
    }
}
