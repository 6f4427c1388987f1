/*
 * Defers one call over up to three stored objects, chosen by kind: 0 completes a completer with a
 * Boolean from a camera, 1 logs a use-case update and refreshes the camera's capture session
 * config, and every other kind applies a ZoomState's ratio through a ZoomControl and forwards the
 * result. Kinds 0 and 2 read the completer from f, while kind 1 reads d and e.
 */
package androidx.camera.camera2.internal;

import androidx.camera.core.ZoomState;
import androidx.camera.core.impl.SessionConfig;
import androidx.camera.core.impl.utils.futures.Futures;
import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class s_2 implements Runnable {
    public final int c;
    public final Object d;
    public final Object e;
    public final Object f;

    /**
     * The completer goes to f and the argument to e, not in parameter order; run reads them by
     * those fields.
     */
    public s_2(Object target, CallbackToFutureAdapter.Completer completer, Object argument, int kind) {
        this.c = kind;
        this.d = target;
        this.f = completer;
        this.e = argument;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The kind picks which deferred call to run.
        switch (this.c) {
            case 0:
                // The camera keeps its attach state by use-case id privately; the metering-repeating
                // check is the one it answers for an id.
                ((CallbackToFutureAdapter.Completer) this.f).set(((Camera2CameraImpl) this.d).isMeteringRepeatingAttached());
                return;
            // The log message uses e's toString(), which the second constructor sets to the given
            // string, and it is written before the session config is refreshed.
            case 1:
                ((Camera2CameraImpl) this.d).debugLog("Use case " + this.e + " UPDATED");
                ((Camera2CameraImpl) this.d).updateCaptureSessionConfig();
                return;
            default:
                // Only the zoom ratio is read from the ZoomState; the outcome of setZoomRatio's
                // future is forwarded to the completer in f.
                Futures.propagate(((ZoomControl) this.d).setZoomRatio(((ZoomState) this.e).getZoomRatio()), (CallbackToFutureAdapter.Completer) this.f);
                return;
        }
    }

    /**
     * Fixes kind 1, with the camera in d, the string in e and the SessionConfig in f.
     */
    public s_2(Camera2CameraImpl camera2CameraImpl, String str, SessionConfig sessionConfig) {
        this.c = 1;
        this.d = camera2CameraImpl;
        this.e = str;
        this.f = sessionConfig;
    }
}
