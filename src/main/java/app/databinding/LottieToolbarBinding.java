/*
 * Inflates activity_clean and checks for its title text, animation view and toolbar before
 * building the binding. inflate looks the three up in that order, updating id before each call.
 * The first miss leads to an exception naming that id, and success returns a binding that keeps
 * the root cast to ConstraintLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.nortaro.xfoldx.R;

public final class LottieToolbarBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final LottieAnimationView animationView;
    @NonNull
    public final Toolbar toolbar;

    public LottieToolbarBinding(@NonNull ConstraintLayout root, @NonNull TextView titleView,
                                @NonNull LottieAnimationView animationView, @NonNull Toolbar toolbar) {
        this.root = root;
        this.titleView = titleView;
        this.animationView = animationView;
        this.toolbar = toolbar;
    }

    @NonNull
    public static LottieToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching, so the result is the layout's own top view, which the caller
        // adds to a window or container.
        View root = inflater.inflate(R.layout.activity_clean, null, false);
        int id = R.id.title_view;
        TextView titleView = ViewBindings.findChildViewById(root, id);
        if (titleView != null) {
            id = R.id.lottie_animation;
            LottieAnimationView animationView = ViewBindings.findChildViewById(root, id);
            if (animationView != null) {
                id = R.id.toolbar;
                Toolbar toolbar = ViewBindings.findChildViewById(root, id);
                if (toolbar != null) {
                    return new LottieToolbarBinding((ConstraintLayout) root, titleView, animationView, toolbar);
                }
            }
        }
        // Only reached after a null lookup; for example, if the title is found but the animation
        // view is not, id is lottie_animation and that name is reported.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    @Override
    public final View getRoot() {
        return root;
    }
}
