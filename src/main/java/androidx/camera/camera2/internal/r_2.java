/*
 * Defers one two-object call chosen by kind: 0 reports a surface-needs-reset error for a
 * SessionConfig to its error listener, 1 tells a capture session base that a session closed, and
 * every other kind starts an async session-config update and forwards its outcome to the completer
 * held in e.
 */
package androidx.camera.camera2.internal;

import androidx.camera.core.impl.SessionConfig;
import androidx.camera.core.impl.utils.futures.Futures;
import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class r_2 implements Runnable {
    public final int c;
    public final Object d;
    public final Object e;

    public r_2(Object target, Object argument, int kind) {
        this.c = kind;
        this.d = target;
        this.e = argument;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The kind picks which deferred call to run.
        switch (this.c) {
            case 0:
                ((SessionConfig.ErrorListener) this.d).onError((SessionConfig) this.e, SessionConfig.SessionError.SESSION_ERROR_SURFACE_NEEDS_RESET);
                return;
            case 1:
                ((SynchronizedCaptureSessionBaseImpl) this.d).onClosed((SynchronizedCaptureSession) this.e);
                return;
            default:
                // propagate copies the update future's success, failure or cancellation into the
                // completer, so anyone waiting on the completer's future sees the same result.
                Futures.propagate(((Camera2CameraControlImpl) this.d).updateSessionConfigAsync(), (CallbackToFutureAdapter.Completer) this.e);
                return;
        }
    }
}
