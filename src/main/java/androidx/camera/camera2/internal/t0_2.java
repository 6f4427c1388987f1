/*
 * Defers one call over a target and two objects, chosen by kind: 0 starts focus and metering with
 * an action and forwards the result to a completer, and every other kind registers a session
 * capture callback with an executor on a camera control.
 */
package androidx.camera.camera2.internal;

import androidx.camera.core.FocusMeteringAction;
import androidx.camera.core.impl.CameraCaptureCallback;
import androidx.camera.core.impl.utils.futures.Futures;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.concurrent.Executor;

public final class t0_2 implements Runnable {
    public final int c;
    public final Object d;
    public final Object e;
    public final Object f;

    /**
     * first lands in e and second in f; kind 0 reads e as the completer and f as the
     * FocusMeteringAction, other kinds read e as the Executor and f as the callback, so the
     * argument order must match the kind.
     */
    public t0_2(Object target, Object first, Object second, int kind) {
        this.c = kind;
        this.d = target;
        this.e = first;
        this.f = second;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The kind picks which deferred call to run.
        switch (this.c) {
            case 0:
                // The focus future's success, failure or cancellation is copied into the
                // completer.
                Futures.propagate(((FocusMeteringControl) this.d).startFocusAndMetering((FocusMeteringAction) this.f), (CallbackToFutureAdapter.Completer) this.e);
                return;
            default:
                ((Camera2CameraControlImpl) this.d).addSessionCameraCaptureCallback((Executor) this.e, (CameraCaptureCallback) this.f);
                return;
        }
    }
}
