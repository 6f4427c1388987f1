/*
 * Defers one call on a stored target: kind 0 tells a CameraCaptureCallback that the capture with
 * the default config id was cancelled, and every other kind closes a Camera2CameraImpl.
 */
package androidx.camera.camera2.internal;

import androidx.camera.core.impl.CameraCaptureCallback;
import androidx.camera.core.impl.CaptureConfig;

public final class f implements Runnable {
    public final int c;
    public final Object d;

    public f(Object target, int kind) {
        this.c = kind;
        this.d = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The kind picks which deferred call to run.
        switch (this.c) {
            case 0:
                ((CameraCaptureCallback) this.d).onCaptureCancelled(CaptureConfig.DEFAULT_ID);
                return;
            // Any kind but 0 lands here, so the target must be a Camera2CameraImpl or the cast
            // fails.
            default:
                ((Camera2CameraImpl) this.d).close();
                return;
        }
    }
}
