// Stand-in for GSYVideoPlayer's VideoAllCallBack (com.shuyu GSYVideoPlayer is not served): the player's events its host hears.
package com.shuyu.gsyvideoplayer.listener;

public interface VideoAllCallBack {
    /** The video at url is ready and starts playing. */
    void onPrepared(String url);
}
