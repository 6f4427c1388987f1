package androidx.camera.camera2.internal;

import androidx.camera.core.impl.CaptureConfig;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.List;

/**
 * Kinds 0 and 1 both take a Camera2CameraImpl, with a String or a List argument. Kind 2 takes a
 * FocusMeteringControl and a completer. Any other kind takes a ProcessingCaptureSession$2 and a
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
                Camera2CameraImpl.f((Camera2CameraImpl) this.d, (String) this.e);
                return;
            case 1:
                Camera2CameraImpl.l((Camera2CameraImpl) this.d, (List) this.e);
                return;
            case 2:
                FocusMeteringControl.f((FocusMeteringControl) this.d, (CallbackToFutureAdapter.Completer) this.e);
                return;
            default:
                ProcessingCaptureSession$2.b((ProcessingCaptureSession$2) this.d, (CaptureConfig) this.e);
                return;
        }
    }
}
