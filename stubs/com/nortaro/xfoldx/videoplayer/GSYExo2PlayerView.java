// Stand-in for GSYVideoPlayer's Exo2 list player view (com.shuyu GSYVideoPlayer is not served): plays a list of videos
// through ExoPlayer, one after another.
package com.nortaro.xfoldx.videoplayer;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;

import com.nortaro.xfoldx.bean.Download;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GSYExo2PlayerView extends GSYVideoPlayer {
    private final List<Download> list = new ArrayList<>();
    private boolean playNext;
    /** Index in the list of the video being played. */
    public int currentIndex;

    public GSYExo2PlayerView(Context context) {
        super(context);
    }

    public GSYExo2PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sets up the list at position; startPlayLogic plays it. Local files need no cache folder nor
     * headers. With playNext the following video starts when one ends.
     */
    public void setUpList(List<Download> videos, int position, File cachePath, Map<String, String> headers, boolean playNext) {
        list.clear();
        list.addAll(videos);
        this.playNext = playNext;
        currentIndex = position;
        Download video = list.get(position);
        setUp(Uri.fromFile(new File(video.getPath())).toString(), video.getName());
    }

    @Override
    protected void onAutoComplete() {
        if (playNext && currentIndex + 1 < list.size()) {
            setUpList(new ArrayList<>(list), currentIndex + 1, null, null, true);
            startPlayLogic();
        }
    }
}
