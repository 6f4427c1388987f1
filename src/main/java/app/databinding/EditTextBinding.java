/*
 * Keeps a ConstraintLayout root and its two edit fields so code can read and set their text
 * without repeated id lookups; getRoot returns that root for attaching to a window or parent.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class EditTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final EditText firstEdit;
    @NonNull
    public final EditText secondEdit;

    public EditTextBinding(@NonNull ConstraintLayout root, @NonNull EditText firstEdit, @NonNull EditText secondEdit,
                           @NonNull TextView firstText, @NonNull TextView secondText) {
        this.root = root;
        this.firstEdit = firstEdit;
        this.secondEdit = secondEdit;
    }

    @NonNull
    @Override
    public final View getRoot() {
        // Returns the constructor's ConstraintLayout as a plain View.
        return root;
    }
}
