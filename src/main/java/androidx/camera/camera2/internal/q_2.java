package androidx.camera.camera2.internal;

import androidx.camera.core.impl.CameraCaptureCallback;
import androidx.camera.core.impl.CaptureConfig;
import androidx.camera.core.impl.utils.futures.Futures;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.List;

/**
 * Kinds 0 and 1 both take a Camera2CameraImpl, with a String or a List argument. Kind 2 takes a
 * FocusMeteringControl and a completer. Any other kind cancels the capture callbacks of a
 * CaptureConfig.
 */
public final class q_2 implements Runnable {
    public final int c;
    public final Object d;
    public final Object e;

    public q_2(Object target, Object argument, int kind) {
        this.c = kind;
        this.d = target;
        this.e = argument;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The kind picks which deferred call to run.
        switch (this.c) {
            case 0:
                ((Camera2CameraImpl) this.d).debugLog("Use case " + this.e + " INACTIVE");
                ((Camera2CameraImpl) this.d).updateCaptureSessionConfig();
                return;
            case 1:
                ((Camera2CameraImpl) this.d).detachUseCases((List) this.e);
                return;
            case 2:
                Futures.propagate(((FocusMeteringControl) this.d).cancelFocusAndMetering(), (CallbackToFutureAdapter.Completer) this.e);
                return;
            default:
                for (CameraCaptureCallback callback : ((CaptureConfig) this.e).getCameraCaptureCallbacks()) {
                    callback.onCaptureCancelled(((CaptureConfig) this.e).getId());
                }
                return;
        }
    }
}
