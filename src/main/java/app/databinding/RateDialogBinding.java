package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import app.R;

/**
 * The rate dialog: five star icons, a title and a counter text, and two buttons.
 */
public final class RateDialogBinding implements ViewBinding {
    @NonNull public final View rootView;
    @NonNull public final ImageView firstIcon;
    @NonNull public final ImageView secondIcon;
    @NonNull public final ImageView thirdIcon;
    @NonNull public final ImageView fourthIcon;
    @NonNull public final ImageView fifthIcon;
    @NonNull public final TextView titleText;
    @NonNull public final TextView counterText;
    @NonNull public final View leftButton;
    @NonNull public final View rightButton;

    private RateDialogBinding(@NonNull View root) {
        rootView = root;
        firstIcon = root.findViewById(R.id.first_icon);
        secondIcon = root.findViewById(R.id.second_icon);
        thirdIcon = root.findViewById(R.id.third_icon);
        fourthIcon = root.findViewById(R.id.fourth_icon);
        fifthIcon = root.findViewById(R.id.fifth_icon);
        titleText = root.findViewById(R.id.title_text);
        counterText = root.findViewById(R.id.counter_text);
        leftButton = root.findViewById(R.id.left_button);
        rightButton = root.findViewById(R.id.right_button);
    }

    @NonNull
    public static RateDialogBinding bind(@NonNull View root) {
        return new RateDialogBinding(root);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
