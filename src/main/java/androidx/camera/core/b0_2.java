/*
 * Refreshes a music player's elapsed-time text and seek bar from the MediaPlayer position of the
 * MusicService in d, then schedules the service's runnable again. Every value of c takes the same
 * default branch.
 */
package androidx.camera.core;

import android.os.Handler;
import android.os.Looper;

import com.nortaro.musicplayer.MusicInterface;
import com.nortaro.musicplayer.MusicService;

import kotlin.jvm.internal.Intrinsics;

import utils.MusicUtils;

public final class b0_2 implements Runnable {
    // Selects the action that run() performs
    public final int c;
    public final Object d;

    public b0_2(Object obj, int i) {
        this.c = i;
        this.d = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.c;
        Object obj = this.d;
        switch (i) {
            default:
                MusicService service = (MusicService) obj;
                Intrinsics.checkNotNullParameter(service, "this$0");
                // Both views take the position in milliseconds, as MediaPlayer reports it, so the
                // seek bar progress uses that unit too.
                MusicInterface.state.getBinding().currentTimeText.setText(MusicUtils.formatTime(service.getMediaPlayer().getCurrentPosition()));
                MusicInterface.state.getBinding().seekBar.setProgress(service.getMediaPlayer().getCurrentPosition());
                // Refresh the playback position again shortly
                Handler handler = new Handler(Looper.getMainLooper());
                Runnable runnable = service.runnable;
                if (runnable != null) {
                    // Posting to the main looper keeps the next run on the UI thread, where these
                    // view updates have to happen, after a 200 ms delay.
                    handler.postDelayed(runnable, 200L);
                    return;
                } else {
                    // A runnable that was never assigned is an uninitialized Kotlin lateinit
                    // property, so this throws UninitializedPropertyAccessException and nothing is
                    // rescheduled.
                    Intrinsics.throwUninitializedPropertyAccessException("runnable");
                    throw null;
                }
        }
    }
}
