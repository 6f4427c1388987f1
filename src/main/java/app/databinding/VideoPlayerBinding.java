/*
 * Keeps a ConstraintLayout root and the GSYExo2PlayerView it holds, so playback code reaches the
 * player without an id lookup; getRoot returns the root for attaching.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.nortaro.xfoldx.videoplayer.GSYExo2PlayerView;

public final class VideoPlayerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final GSYExo2PlayerView playerView;

    public VideoPlayerBinding(@NonNull ConstraintLayout root, @NonNull GSYExo2PlayerView playerView) {
        this.root = root;
        this.playerView = playerView;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return root;
    }
}
