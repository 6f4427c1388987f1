/*
 * Inflates editable_pair_layout and verifies its required children before wrapping them. inflate
 * checks an edit field and then three text views in a fixed order, updating id before each lookup.
 * The first null stops the chain and leads to an exception naming that view, while full success
 * yields a binding keeping the root, the edit field and the first two text views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortaro.xfoldx.R;

public final class EditTextPairBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final EditText editText;
    @NonNull
    public final TextView firstTextView;
    @NonNull
    public final TextView secondTextView;

    public EditTextPairBinding(@NonNull ConstraintLayout root, @NonNull EditText editText,
                               @NonNull TextView firstTextView, @NonNull TextView secondTextView) {
        this.root = root;
        this.editText = editText;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
    }

    @NonNull
    public static EditTextPairBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attachToParent false returns the inflated top view itself, which the
        // success path casts to ConstraintLayout.
        View root = inflater.inflate(R.layout.editable_pair_layout, null, false);
        // id of the view currently looked up, reported if it is missing
        int id = R.id.edit_text;
        EditText editText = ViewBindings.findChildViewById(root, R.id.edit_text);
        if (editText != null) {
            id = 2131363451;
            TextView firstTextView = ViewBindings.findChildViewById(root, 2131363451);
            if (firstTextView != null) {
                id = 2131363505;
                TextView secondTextView = ViewBindings.findChildViewById(root, 2131363505);
                if (secondTextView != null) {
                    id = 2131363532;
                    // The last lookup only gates success; the view it finds is not stored.
                    if ((TextView) ViewBindings.findChildViewById(root, 2131363532) != null) {
                        return new EditTextPairBinding((ConstraintLayout) root, editText, firstTextView, secondTextView);
                    }
                }
            }
        }
        // getResourceName turns the failing id into its full resource name; for example, a missing
        // edit field yields a name ending in edit_text.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    @Override
    public final View getRoot() {
        return root;
    }
}
