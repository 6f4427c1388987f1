/*
 * Keeps the views of a screen with a ConstraintLayout root, a second ConstraintLayout, a title
 * text, an icon, an animation view, a RecyclerView, a toolbar and two more text views. It does no
 * lookup itself, so whoever constructs it must pass views found in one inflated layout, and
 * getRoot returns the outer ConstraintLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

public final class LottieListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final LottieAnimationView animationView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView firstTextView;
    @NonNull
    public final TextView secondTextView;

    /**
     * Arguments are stored one-to-one in field order, with no null checks beyond the annotations.
     */
    public LottieListBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout contentLayout,
                             @NonNull TextView titleView, @NonNull ImageView iconView, @NonNull LottieAnimationView animationView,
                             @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbar, @NonNull TextView firstTextView, @NonNull TextView secondTextView) {
        this.root = root;
        this.contentLayout = contentLayout;
        this.titleView = titleView;
        this.iconView = iconView;
        this.animationView = animationView;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return root;
    }
}
