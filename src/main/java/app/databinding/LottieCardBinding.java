/*
 * Keeps a ConstraintLayout root with a title text, an animation view and a toolbar for one screen;
 * a caller passes in views already found, and getRoot returns the root.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

public final class LottieCardBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final LottieAnimationView animationView;
    @NonNull
    public final Toolbar toolbar;

    /**
     * Stores the views exactly as given, doing no lookup or validation of its own.
     */
    public LottieCardBinding(@NonNull ConstraintLayout root, @NonNull TextView titleView,
                             @NonNull LottieAnimationView animationView, @NonNull Toolbar toolbar) {
        this.root = root;
        this.titleView = titleView;
        this.animationView = animationView;
        this.toolbar = toolbar;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return root;
    }
}
