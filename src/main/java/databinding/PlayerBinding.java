/*
 * Holds the views of the music_player screen so MusicInterface and its service can drive the
 * playback controls, artwork, track text and seek bar directly. inflate is the only way to build
 * one. It inflates the layout without a parent, and the private constructor looks each control up
 * once by id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.nortaro.xfoldx.R;

/** The music player screen (layout music_player) with the views MusicInterface and its service use. */
public final class PlayerBinding implements ViewBinding {
    @NonNull public final View root;
    @NonNull public final ImageView backButton;
    @NonNull public final ImageView playlistButton;
    @NonNull public final ImageView moreButton;
    @NonNull public final ImageView artwork;
    @NonNull public final TextView titleText;
    @NonNull public final TextView albumText;
    @NonNull public final TextView currentTimeText;
    @NonNull public final TextView totalTimeText;
    @NonNull public final SeekBar seekBar;
    @NonNull public final ImageView previousButton;
    @NonNull public final ImageView playPauseButton;
    @NonNull public final ImageView nextButton;
    @NonNull public final ImageView repeatButton;
    @NonNull public final ImageView shuffleButton;
    @NonNull public final ImageView volumeButton;
    @NonNull public final ImageView shareButton;
    @NonNull public final ImageView timerButton;

    /**
     * Each field comes from findViewById, which gives null for an id absent from the layout.
     * Nothing here checks for that, so such a view shows up only when its field is used.
     */
    private PlayerBinding(@NonNull View root) {
        this.root = root;
        backButton = root.findViewById(R.id.backButton);
        playlistButton = root.findViewById(R.id.playlistButton);
        moreButton = root.findViewById(R.id.moreButton);
        artwork = root.findViewById(R.id.artwork);
        titleText = root.findViewById(R.id.titleText);
        albumText = root.findViewById(R.id.albumText);
        currentTimeText = root.findViewById(R.id.currentTimeText);
        totalTimeText = root.findViewById(R.id.totalTimeText);
        seekBar = root.findViewById(R.id.seekBar);
        previousButton = root.findViewById(R.id.previousButton);
        playPauseButton = root.findViewById(R.id.playPauseButton);
        nextButton = root.findViewById(R.id.nextButton);
        repeatButton = root.findViewById(R.id.repeatButton);
        shuffleButton = root.findViewById(R.id.shuffleButton);
        volumeButton = root.findViewById(R.id.volumeButton);
        shareButton = root.findViewById(R.id.shareButton);
        timerButton = root.findViewById(R.id.timerButton);
    }

    @NonNull
    public static PlayerBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes are not turned into LayoutParams here. The
        // caller attaches the root itself, for example through setContentView.
        return new PlayerBinding(inflater.inflate(R.layout.music_player, null, false));
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
