/*
 * Inflates a layout with an edit field and text views and checks each required child before
 * building the binding. inflate looks up four children one at a time, stopping at the first one
 * missing and throwing with its resource name. When all four are found, it returns a binding
 * holding the root, the edit field and two of the text views.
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

public final class EditTextPairAltBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final EditText editText;
    @NonNull
    public final TextView firstTextView;
    @NonNull
    public final TextView secondTextView;

    public EditTextPairAltBinding(@NonNull ConstraintLayout root, @NonNull EditText editText,
                                  @NonNull TextView firstTextView, @NonNull TextView secondTextView) {
        this.root = root;
        this.editText = editText;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
    }

    @NonNull
    public static EditTextPairAltBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToParent false, inflate returns the layout's own top view,
        // unattached, for the caller to place.
        View root = inflater.inflate(R.layout.editable_pair_layout_alt, null, false);
        // id of the view currently looked up, reported if it is missing
        int id = 2131362216;
        EditText editText = ViewBindings.findChildViewById(root, 2131362216);
        if (editText != null) {
            id = 2131363451;
            TextView firstTextView = ViewBindings.findChildViewById(root, 2131363451);
            if (firstTextView != null) {
                id = 2131363505;
                TextView secondTextView = ViewBindings.findChildViewById(root, 2131363505);
                if (secondTextView != null) {
                    id = 2131363532;
                    // This fourth child must be present for success, but only its existence is
                    // checked.
                    if ((TextView) ViewBindings.findChildViewById(root, 2131363532) != null) {
                        return new EditTextPairAltBinding((ConstraintLayout) root, editText, firstTextView, secondTextView);
                    }
                }
            }
        }
        // Reached when any lookup returns null; id then holds that lookup's id, so if the edit
        // field is missing the message names the first id.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    @Override
    public final View getRoot() {
        return root;
    }
}
