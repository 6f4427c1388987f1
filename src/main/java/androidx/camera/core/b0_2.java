package androidx.camera.core;

import android.app.PendingIntent;
import android.os.Handler;
import android.os.Looper;

import com.applovin.exoplayer2.m.a.i_2;
import com.facebook.internal.u_2;
import com.nortaro.musicplayer.MusicInterface;
import com.nortaro.musicplayer.MusicService;

import r8.a_2;

import tasks.PendingTask;

import util.MusicUtils;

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
            case 0:
                ImageCapture.e((PendingTask) obj);
                return;
            case 1:
                i_2.a((i_2) obj);
                return;
            case 2:
                u_2.a_2 task = (u_2.a_2) obj;
                u_2 instance = u_2.a;
                task.a();
                return;
            default:
                MusicService service = (MusicService) obj;
                PendingIntent pendingIntent = MusicService.pendingIntent;
                a_2.h(service, "this$0");
                MusicInterface.state.getBinding().timeText.setText(MusicUtils.formatTime(service.mediaPlayer.getCurrentPosition()));
                MusicInterface.state.getBinding().progressBar.setProgress(service.mediaPlayer.getCurrentPosition());
                // Refresh the playback position again shortly
                Handler handler = new Handler(Looper.getMainLooper());
                b0_2 runnable = service.runnable;
                if (runnable != null) {
                    handler.postDelayed(runnable, 200L);
                    return;
                } else {
                    a_2.q("runnable");
                    throw null;
                }
        }
    }
}
