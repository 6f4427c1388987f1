// Stand-in for GSYVideoPlayer's OrientationUtils (com.shuyu GSYVideoPlayer is not served): turns the player's activity
// between portrait and landscape.
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class OrientationUtils {
    private final Activity activity;
    private final GSYBaseVideoPlayer player;

    public OrientationUtils(Activity activity, GSYBaseVideoPlayer player, Object options) {
        this.activity = activity;
        this.player = player;
    }

    /** On: the screen follows the device's rotation. Off: it stays as it is. */
    public void setEnable(boolean enable) {
        activity.setRequestedOrientation(enable ? ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
                : ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }

    /** The fullscreen button: landscape fullscreen, or back to portrait. */
    public void resolveByClick() {
        boolean toFull = !player.isIfCurrentIsFullscreen();
        // With auto adaptation a portrait video stays upright in fullscreen.
        boolean landscape = toFull && !(player.isNeedAutoAdaptation() && player.isVerticalVideo());
        activity.setRequestedOrientation(landscape ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        player.setIfCurrentIsFullscreen(toFull);
    }
}
