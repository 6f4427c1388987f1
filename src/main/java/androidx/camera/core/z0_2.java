package androidx.camera.core;

import android.view.Surface;
import android.view.View;

import androidx.camera.core.impl.ConstantObservable;
import androidx.camera.core.impl.Observable;
import androidx.core.util.Consumer;

import com.applovin.exoplayer2.d.g_2;
import com.applovin.exoplayer2.l.w;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.offline.DownloadHelper;
import com.skydoves.powermenu.AbstractPowerMenu;

import d1.a_2;

import u6.q_2;

/**
 * Runs one of several two-argument tasks chosen by c. The fields d and e are cast to the types
 * that case expects, so arguments that do not match the id fail with ClassCastException only when
 * run() executes.
 */
public final class z0_2 implements Runnable {
    // Selects which of the bundled tasks run() performs.
    public final int c;
    public final Object d;
    public final Object e;

    /**
     * Argument order is (first, second, id). The id must name the case whose casts fit first and
     * second.
     */
    public z0_2(Object first, Object second, int id) {
        this.c = id;
        this.d = first;
        this.e = second;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.c) {
            case 0:
                SurfaceRequest.a((Consumer) this.d, (Surface) this.e);
                return;
            case 1:
                ConstantObservable.a((ConstantObservable) this.d, (Observable.Observer) this.e);
                return;
            case 2:
                g_2.a_2.f((g_2.a_2) this.d, (g_2) this.e);
                return;
            case 3:
                w.a((w) this.d, (w.b) this.e);
                return;
            case 4:
                d1.f this$0 = (d1.f) this.d;
                a_2.a_3 target = (a_2.a_3) this.e;
                r8.a_2.h(this$0, "this$0");
                this$0.a(target);
                return;
            case 5:
                AudioRendererEventListener.EventDispatcher.j((AudioRendererEventListener.EventDispatcher) this.d, (DecoderCounters) this.e);
                return;
            case 6:
                DownloadHelper.g((DownloadHelper) this.d, (DownloadHelper.Callback) this.e);
                return;
            case 7:
                q_2 holder = (q_2) this.d;
                p7.b deferred = (p7.b) this.e;
                // The check of b and the add to a or b happen under holder's monitor, so they act
                // as one step against other code that also locks holder.
                synchronized (holder) {
                    // While b is null the provider itself is queued in a; otherwise its value is
                    // fetched with get() and added to b.
                    if (holder.b == null) {
                        holder.a.add(deferred);
                    } else {
                        holder.b.add(deferred.get());
                    }
                }
                return;
            // Every id other than 0 to 7 lands here.
            default:
                AbstractPowerMenu powerMenu = (AbstractPowerMenu) this.d;
                View anchorView = (View) this.e;
                // 17 is Gravity.CENTER, so with zero offsets the popup is centred in the window
                // that holds anchorView.
                powerMenu.g.showAtLocation(anchorView, 17, 0, 0);
                return;
        }
    }
}
