/*
 * Inflates editable_text_row_layout and checks five text views before building the binding.
 * inflate finds them one after another, setting id before each lookup. The first null ends the
 * chain and leads to an exception naming that id, and success returns a binding holding the root,
 * cast to LinearLayout, and all five views in lookup order.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortaro.xfoldx.R;

public final class TextRowBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final TextView firstText;
    @NonNull
    public final TextView secondText;
    @NonNull
    public final TextView thirdText;
    @NonNull
    public final TextView fourthText;
    @NonNull
    public final TextView fifthText;

    public TextRowBinding(@NonNull LinearLayout root, @NonNull TextView firstText, @NonNull TextView secondText,
                          @NonNull TextView thirdText, @NonNull TextView fourthText, @NonNull TextView fifthText) {
        this.root = root;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
    }

    @NonNull
    public static TextRowBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attachToParent false gives back the inflated top view, unattached and
        // without parent layout params.
        View root = inflater.inflate(R.layout.editable_text_row_layout, null, false);
        // id of the view currently looked up, reported if it is missing
        int id = R.id.first_text_view;
        TextView firstText = ViewBindings.findChildViewById(root, R.id.first_text_view);
        if (firstText != null) {
            id = 2131363509;
            TextView secondText = ViewBindings.findChildViewById(root, 2131363509);
            if (secondText != null) {
                id = 2131363524;
                TextView thirdText = ViewBindings.findChildViewById(root, 2131363524);
                if (thirdText != null) {
                    id = 2131363532;
                    TextView fourthText = ViewBindings.findChildViewById(root, 2131363532);
                    if (fourthText != null) {
                        id = 2131363536;
                        TextView fifthText = ViewBindings.findChildViewById(root, 2131363536);
                        // Success needs all five; a missing later view still throws even though
                        // the earlier ones were found.
                        if (fifthText != null) {
                            return new TextRowBinding((LinearLayout) root, firstText, secondText, thirdText, fourthText, fifthText);
                        }
                    }
                }
            }
        }
        // id holds whichever lookup failed; for example, if the first three are found and the
        // fourth is not, id was set just before that fourth lookup and its name is reported.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    @Override
    public final View getRoot() {
        return root;
    }
}
