package app.storage2;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import com.nortaro.xfoldx.internalStorage.StorageActivity;

import app.databinding.EditTextPairBinding;

/**
 * Confirm button of the password prompt shown before extracting an archive.
 */
public final class ZipPasswordClickListener implements View.OnClickListener {
    public final EditTextPairBinding binding;
    public final AlertDialog dialog;
    public final StorageActivity activity;
    public final xi.a_2 zipFile;

    public ZipPasswordClickListener(EditTextPairBinding binding, xi.a_2 zipArchive, StorageActivity storageActivity, AlertDialog alertDialog) {
        this.binding = binding;
        this.zipFile = zipArchive;
        this.activity = storageActivity;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        EditTextPairBinding editTextPairBinding = this.binding;
        xi.a_2 zipArchive = this.zipFile;
        StorageActivity storageActivity = this.activity;
        AlertDialog alertDialog = this.dialog;
        StorageActivity.Companion companion = StorageActivity.companion;
        r8.a_2.h(editTextPairBinding, "$binding");
        r8.a_2.h(zipArchive, "$zipFile");
        r8.a_2.h(storageActivity, "this$0");
        CharSequence text = editTextPairBinding.etPassword.getText();
        r8.a_2.g(text, "binding.etPassword.text");
        // A non-empty password is stored on the archive before unzipFile; an empty field shows a
        // message and skips extraction.
        if (text.length() > 0) {
            char[] charArray = editTextPairBinding.etPassword.getText().toString().toCharArray();
            r8.a_2.g(charArray, "this as java.lang.String).toCharArray()");
            zipArchive.h = charArray;
            storageActivity.unzipFile(zipArchive);
        } else {
            Toast.makeText(storageActivity, storageActivity.getResources().getString(2131886765), 0).show();
        }
        // Closes in both cases, so a retry needs the prompt to be opened again.
        alertDialog.dismiss();
    }
}
