/*
 * Defers one call that needs a receiver and an argument: kind 0 reports a completed capture
 * result, kind 1 attaches a list of use cases to a camera, and every other kind removes a session
 * capture callback from a camera control. Kinds 0 and 1 read d as the receiver and e as the
 * argument; the default branch reverses this, and the second constructor stores its values to
 * match.
 */
package androidx.camera.camera2.internal;

import androidx.camera.core.impl.CameraCaptureCallback;
import androidx.camera.core.impl.CameraCaptureResult;
import androidx.camera.core.impl.CaptureConfig;

import java.util.List;

public final class g_2 implements Runnable {
    public final int c;
    public final Object d;
    public final Object e;

    public g_2(Object target, Object argument, int kind) {
        this.c = kind;
        this.d = target;
        this.e = argument;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The kind picks which deferred call to run.
        switch (this.c) {
            case 0:
                ((CameraCaptureCallback) this.d).onCaptureCompleted(CaptureConfig.DEFAULT_ID, (CameraCaptureResult) this.e);
                return;
            case 1:
                ((Camera2CameraImpl) this.d).attachUseCases((List) this.e);
                return;
            // Here e is the control and d the callback being removed, the reverse of the other
            // branches.
            default:
                ((Camera2CameraControlImpl) this.e).removeSessionCameraCaptureCallback((CameraCaptureCallback) this.d);
                return;
        }
    }

    /**
     * Fixes kind 2 and puts the control in e and the callback in d, the layout the default branch
     * casts to; the first constructor, passed these in target-then-argument order, would swap them
     * and fail the casts.
     */
    public g_2(Camera2CameraControlImpl camera2CameraControlImpl, CameraCaptureCallback cameraCaptureCallback) {
        this.c = 2;
        this.e = camera2CameraControlImpl;
        this.d = cameraCaptureCallback;
    }
}
