package androidx.camera.camera2.internal;

import android.hardware.camera2.TotalCaptureResult;

import androidx.camera.core.impl.CameraCaptureCallback;
import androidx.camera.core.impl.CameraCaptureFailure;
import androidx.camera.core.impl.CaptureConfig;

/**
 * Kind 0 pairs a session callback with a TotalCaptureResult. Any other kind fails the
 * capture callbacks of a CaptureConfig. Mismatched types fail the casts.
 */
public final class i_2 implements Runnable {
    public final int c;
    public final Object d;
    public final Object e;

    public i_2(Object target, Object argument, int kind) {
        this.c = kind;
        this.d = target;
        this.e = argument;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The kind picks which deferred call to run.
        switch (this.c) {
            case 0:
                ((Camera2CameraControlImpl.CameraControlSessionCallback) this.d).onCaptureCompleted(null, null, (TotalCaptureResult) this.e);
                return;
            default:
                for (CameraCaptureCallback callback : ((CaptureConfig) this.e).getCameraCaptureCallbacks()) {
                    callback.onCaptureFailed(((CaptureConfig) this.e).getId(), new CameraCaptureFailure(CameraCaptureFailure.Reason.ERROR));
                }
                return;
        }
    }
}
