// Stand-in for GSYVideoPlayer's base player view (com.shuyu GSYVideoPlayer is not served): a frame with an ExoPlayer
// view under a bar holding back, title and fullscreen buttons; it plays the url it is set up with through ExoPlayer.
package com.shuyu.gsyvideoplayer.video.base;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.exoplayer2.video.VideoSize;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

/**
 * Keeps one ExoPlayer, built on the first startPlayLogic and reused for later urls; release drops
 * it, so the next start builds a new one and pause or resume before then do nothing. Its listener
 * reports STATE_READY to the callback set last and sends STATE_ENDED to onAutoComplete, which does
 * nothing here unless a subclass overrides it. Fullscreen only records the flag and swaps the
 * button icon, leaving the view's size unchanged.
 */
public class GSYBaseVideoPlayer extends FrameLayout {
    protected final StyledPlayerView playerView;
    protected final TextView titleTextView;
    protected final ImageView backButton;
    protected final ImageView fullscreenButton;
    protected ExoPlayer player;
    protected String url;
    protected VideoAllCallBack callBack;
    private boolean needAutoAdaptation;
    private boolean fullscreen;
    private int enlargeImageRes;
    private int shrinkImageRes;

    public GSYBaseVideoPlayer(Context context) {
        this(context, null);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        playerView = new StyledPlayerView(context);
        addView(playerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        backButton = new ImageView(context);
        backButton.setImageResource(android.R.drawable.ic_media_previous);
        titleTextView = new TextView(context);
        titleTextView.setTextColor(Color.WHITE);
        titleTextView.setSingleLine(true);
        titleTextView.setVisibility(GONE);
        fullscreenButton = new ImageView(context);
        fullscreenButton.setImageResource(android.R.drawable.ic_menu_crop);
        bar.addView(backButton);
        bar.addView(titleTextView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(fullscreenButton);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        backButton.setVisibility(GONE);
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    public ImageView getBackButton() {
        return backButton;
    }

    public ImageView getFullscreenButton() {
        return fullscreenButton;
    }

    /** Fullscreen picks portrait for a portrait video instead of always landscape. */
    public void setNeedAutoAdaptation(boolean need) {
        needAutoAdaptation = need;
    }

    public boolean isNeedAutoAdaptation() {
        return needAutoAdaptation;
    }

    public boolean isVerticalVideo() {
        if (player == null) return false;
        VideoSize size = player.getVideoSize();
        return size.height > size.width;
    }

    public boolean isIfCurrentIsFullscreen() {
        return fullscreen;
    }

    public void setIfCurrentIsFullscreen(boolean full) {
        fullscreen = full;
        int res = full ? shrinkImageRes : enlargeImageRes;
        if (res != 0) fullscreenButton.setImageResource(res);
    }

    public void setFullscreenImages(int enlargeRes, int shrinkRes) {
        enlargeImageRes = enlargeRes;
        shrinkImageRes = shrinkRes;
        setIfCurrentIsFullscreen(fullscreen);
    }

    public void setVideoAllCallBack(VideoAllCallBack callBack) {
        this.callBack = callBack;
    }

    /** Fullscreen here turns the same view, so there is never a separate full-window player. */
    public GSYVideoPlayer getFullWindowPlayer() {
        return null;
    }

    public void setUp(String url, String title) {
        this.url = url;
        titleTextView.setText(title);
    }

    /** Plays the url set up last from its start. */
    public void startPlayLogic() {
        if (player == null) {
            player = new ExoPlayer.Builder(getContext()).build();
            player.addListener(new Player.Listener() {
                @Override
                public void onPlaybackStateChanged(int state) {
                    if (state == Player.STATE_READY && callBack != null) {
                        callBack.onPrepared(url);
                    } else if (state == Player.STATE_ENDED) {
                        onAutoComplete();
                    }
                }
            });
            playerView.setPlayer(player);
        }
        player.setMediaItem(MediaItem.fromUri(url));
        player.prepare();
        player.play();
    }

    /** The video played to its end. */
    protected void onAutoComplete() {
    }

    public ExoPlayer getPlayer() {
        return player;
    }

    public void onVideoPause() {
        if (player != null) player.pause();
    }

    public void onVideoResume() {
        if (player != null) player.play();
    }

    public void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
