package androidx.camera.camera2.internal;

import android.hardware.camera2.TotalCaptureResult;

import androidx.camera.core.impl.CaptureConfig;

/**
 * Kind 0 pairs a session callback with a TotalCaptureResult. Any other kind pairs a
 * ProcessingCaptureSession$2 with a CaptureConfig. Mismatched types fail the casts.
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
                Camera2CameraControlImpl.CameraControlSessionCallback.a((Camera2CameraControlImpl.CameraControlSessionCallback) this.d, (TotalCaptureResult) this.e);
                return;
            default:
                ProcessingCaptureSession$2.a((ProcessingCaptureSession$2) this.d, (CaptureConfig) this.e);
                return;
        }
    }
}
