/*
 * Holds the views of one playlist row: a play button, a thumbnail, a duration and a name. Nothing
 * here looks views up, so whoever builds it must pass each one already found.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** A row of the video playlist (layout download_item). */
public final class DownloadItemBinding implements ViewBinding {
    @NonNull public final ConstraintLayout root;
    @NonNull public final ImageView playButton;
    @NonNull public final ImageView thumbnail;
    @NonNull public final TextView duration;
    @NonNull public final TextView name;

    public DownloadItemBinding(@NonNull ConstraintLayout root, @NonNull ImageView playButton,
            @NonNull ImageView thumbnail, @NonNull TextView duration, @NonNull TextView name) {
        this.root = root;
        this.playButton = playButton;
        this.thumbnail = thumbnail;
        this.duration = duration;
        this.name = name;
    }

    /**
     * Declared as View, so callers that need the ConstraintLayout read the root field instead.
     */
    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
