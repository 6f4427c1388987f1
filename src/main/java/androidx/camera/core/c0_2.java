/*
 * Runs one of six deferred actions on d, chosen by c: shutting down an executor, signalling a
 * camera-open listener, hiding a progress bar, sending a cancellation from a fallback dialog,
 * dispatching work through a DispatchHost, or reporting a DownloadHelper as prepared. Every value
 * above 4 takes the last branch.
 */
package androidx.camera.core;

import androidx.camera.core.impl.CameraStateRegistry;
import androidx.core.widget.ContentLoadingProgressBar;

import com.facebook.FacebookOperationCanceledException;
import com.facebook.internal.FacebookWebFallbackDialog;
import com.facebook.internal.WebDialog;
import com.google.android.exoplayer2.offline.DownloadHelper;

import app.wrapper.LibraryInternals;

import dispatch.DispatchHost;

import java.util.concurrent.ExecutorService;

public final class c0_2 implements Runnable {
    // Selects the action that run() performs
    public final int c;
    public final Object d;

    public c0_2(Object obj, int i) {
        this.c = i;
        this.d = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.c;
        Object obj = this.d;
        switch (i) {
            case 0:
                ((ExecutorService) obj).shutdown();
                return;
            case 1:
                ((CameraStateRegistry.OnOpenAvailableListener) obj).onOpenAvailable();
                return;
            case 2:
                ((ContentLoadingProgressBar) obj).hide();
                return;
            case 3:
                // The fallback dialog's delayed cancel ends in WebDialog.cancel(), which only hands a
                // cancellation to the listener through the protected sendErrorToListener.
                LibraryInternals.call(WebDialog.class, (FacebookWebFallbackDialog) obj, "sendErrorToListener", new Class<?>[] {Throwable.class}, new FacebookOperationCanceledException());
                return;
            case 4:
                DispatchHost host = (DispatchHost) obj;
                host.dispatcher.dispatch(new androidx.camera.view.b(host, 2));
                return;
            default:
                ((DownloadHelper.Callback) LibraryInternals.field(obj, "callback")).onPrepared((DownloadHelper) obj);
                return;
        }
    }
}
