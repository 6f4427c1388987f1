/*
 * Bundles two objects and an id so that one Runnable class can carry any of nine small tasks. The
 * id selects the task, and the two objects are cast to whatever that task needs, mostly a receiver
 * and its argument. Several tasks reach library members that are not public, through the
 * reflection helpers.
 */
package androidx.camera.core;

import android.view.Surface;
import android.view.View;
import android.widget.PopupWindow;

import androidx.camera.core.impl.ConstantObservable;
import androidx.camera.core.impl.Observable;
import androidx.camera.core.impl.utils.executor.CameraXExecutors;
import androidx.core.util.Consumer;

import app.wrapper.AppLovinPlayer;
import app.wrapper.LibraryInternals;

import com.facebook.AccessToken;
import com.facebook.AccessTokenManager;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.offline.DownloadHelper;
import com.google.firebase.inject.Provider;
import com.skydoves.powermenu.AbstractPowerMenu;

import kotlin.jvm.internal.Intrinsics;

public final class z0_2 implements Runnable {
    // Selects which of the bundled tasks run() performs.
    public final int c;
    /**
     * d and e hold the task's two arguments, and their types depend on c; a mismatched pairing
     * fails with a ClassCastException only when run is called.
     */
    public final Object d;
    public final Object e;

    public z0_2(Object first, Object second, int id) {
        this.c = id;
        this.d = first;
        this.e = second;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.c) {
            // Tells the consumer that a surface was already provided, passing along the surface
            // held in e.
            case 0:
                ((Consumer) this.d).accept(SurfaceRequest.Result.of(SurfaceRequest.Result.RESULT_SURFACE_ALREADY_PROVIDED, (Surface) this.e));
                return;
            case 1:
                ((ConstantObservable) this.d).addObserver(CameraXExecutors.directExecutor(), (Observable.Observer) this.e);
                return;
            case 2:
                AppLovinPlayer.drmListenerKeysLoaded(this.d, this.e);
                return;
            case 3:
                AppLovinPlayer.networkTypeChanged(this.d, this.e);
                return;
            case 4:
                AccessTokenManager this$0 = (AccessTokenManager) this.d;
                AccessToken.AccessTokenRefreshCallback target = (AccessToken.AccessTokenRefreshCallback) this.e;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // On the main thread, where this runs, the public refresh refreshes at once.
                this$0.refreshCurrentAccessToken(target);
                return;
            case 5:
                ((AudioRendererEventListener.EventDispatcher) this.d).enabled((DecoderCounters) this.e);
                return;
            // Here the order is reversed: e is the callback and d is the helper it is told about.
            case 6:
                ((DownloadHelper.Callback) this.e).onPrepared((DownloadHelper) this.d);
                return;
            case 7:
                Object holder = this.d;
                Provider deferred = (Provider) this.e;
                // holder is a firebase-components LazySet, whose add is package-private. Under the
                // set's monitor, add queues the provider itself while the set is not built yet;
                // otherwise it fetches the value with get() and adds that.
                LibraryInternals.call(holder.getClass(), holder, "add", new Class<?>[] {Provider.class}, deferred);
                return;
            default:
                AbstractPowerMenu powerMenu = (AbstractPowerMenu) this.d;
                View anchorView = (View) this.e;
                ((PopupWindow) LibraryInternals.field(powerMenu, "menuWindow")).showAtLocation(anchorView, 17, 0, 0);
                return;
        }
    }
}
