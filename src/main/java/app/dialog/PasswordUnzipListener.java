/*
 * Click handler for a password prompt that extracts a password-protected zip archive into a target
 * folder. It reads the password from the bound text field, sets it on the zip and extracts all
 * entries on the calling thread. Problems are reported with toasts. The prompt dialog is closed
 * afterwards whether the field was empty, extraction failed or it succeeded.
 */
package app.dialog;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import com.nortaro.xfoldx.R;

import app.databinding.EditTextPairBinding;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.exception.ZipException;

public final class PasswordUnzipListener implements View.OnClickListener {
    public final EditTextPairBinding binding;
    public final BottomExtractDialog host;
    public final ZipFile zipFile;
    public final String unZipPath;
    public final AlertDialog dialog;

    public PasswordUnzipListener(EditTextPairBinding binding, BottomExtractDialog host, ZipFile zipFile, String unZipPath, AlertDialog dialog) {
        this.binding = binding;
        this.host = host;
        this.zipFile = zipFile;
        this.unZipPath = unZipPath;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        EditTextPairBinding binding = this.binding;
        BottomExtractDialog bottomExtractDialog = this.host;
        ZipFile zipFile = this.zipFile;
        String unZipPath = this.unZipPath;
        AlertDialog dialog = this.dialog;
        // Empty text skips extraction and shows the "enter valid password" toast. Any non-empty
        // text is tried as the password.
        if (binding.editText.getText().length() > 0) {
            Toast.makeText(bottomExtractDialog.getContext(), R.string.extracting_files,
                    Toast.LENGTH_LONG).show();
            // The password must be set before extractAll, which decrypts with the password the
            // ZipFile holds.
            zipFile.setPassword((binding.editText.getText().toString()).toCharArray());
            try {
                // Runs synchronously, so the click returns only after every entry is written or a
                // ZipException stops it.
                zipFile.extractAll(unZipPath);
            } catch (ZipException e) {
                Toast.makeText(bottomExtractDialog.getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(bottomExtractDialog.getContext(),
                    bottomExtractDialog.getContext().getResources().getString(R.string.enter_valid_passwrd),
                    Toast.LENGTH_SHORT).show();
        }
        // Reached on every path, so a wrong password closes the prompt rather than leaving it open
        // for a retry.
        dialog.dismiss();
    }
}
