/*
 * Holds the FTP screen's views as final fields set once from the constructor, and getRoot returns
 * the outer layout. The caller finds each view and passes it in; nothing is looked up here.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the FTP screen (layout activity_ftp), built by FtpActivity.createBinding.
 * addressText is the share listener's name for urlText.
 */
public final class ActivityFtpBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;
    @NonNull public final ConstraintLayout runningView;
    @NonNull public final ImageView closeButton;
    @NonNull public final LinearLayout idleView;
    @NonNull public final Toolbar toolbar;
    @NonNull public final TextView pathText;
    @NonNull public final TextView urlText;
    @NonNull public final TextView wifiHint;
    @NonNull public final TextView toggleButton;
    /**
     * Has no view of its own, so text set through it lands on urlText.
     */
    @NonNull public final TextView addressText;

    public ActivityFtpBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout runningView, @NonNull ImageView closeButton,
            @NonNull LinearLayout idleView, @NonNull Toolbar toolbar, @NonNull TextView pathText,
            @NonNull TextView urlText, @NonNull TextView wifiHint, @NonNull TextView toggleButton) {
        this.rootView = rootView;
        this.runningView = runningView;
        this.closeButton = closeButton;
        this.idleView = idleView;
        this.toolbar = toolbar;
        this.pathText = pathText;
        this.urlText = urlText;
        this.wifiHint = wifiHint;
        this.toggleButton = toggleButton;
        // Taken from urlText rather than from a parameter, which is why the constructor takes nine
        // views for ten fields.
        this.addressText = urlText;
    }

    @Override
    @NonNull
    public View getRoot() {
        // The root is rootView, not runningView or idleView, so the whole screen is what a caller
        // attaches.
        return rootView;
    }
}
