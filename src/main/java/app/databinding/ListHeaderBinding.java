/*
 * Keeps nine views of one screen so code can reach them without id lookups: a LinearLayout root,
 * two RelativeLayouts, a Toolbar, a FrameLayout, a second LinearLayout, an animation view, a
 * RecyclerView and a text view. It does no inflation or lookup itself; a caller builds it from
 * views already found, and getRoot returns the outer LinearLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

public final class ListHeaderBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final RelativeLayout headerLayout;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final FrameLayout contentFrame;
    @NonNull
    public final LinearLayout bodyLayout;
    @NonNull
    public final LottieAnimationView animationView;
    @NonNull
    public final RelativeLayout footerLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView emptyText;

    /**
     * Assigns each argument to the field of the same name, in the same order, with no checks; the
     * caller must pass non-null views from the same layout.
     */
    public ListHeaderBinding(@NonNull LinearLayout root, @NonNull RelativeLayout headerLayout,
                             @NonNull Toolbar toolbar, @NonNull FrameLayout contentFrame, @NonNull LinearLayout bodyLayout,
                             @NonNull LottieAnimationView animationView, @NonNull RelativeLayout footerLayout,
                             @NonNull RecyclerView recyclerView, @NonNull TextView emptyText) {
        this.root = root;
        this.headerLayout = headerLayout;
        this.toolbar = toolbar;
        this.contentFrame = contentFrame;
        this.bodyLayout = bodyLayout;
        this.animationView = animationView;
        this.footerLayout = footerLayout;
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return root;
    }
}
