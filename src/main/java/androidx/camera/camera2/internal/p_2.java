/*
 * Defers one no-argument call chosen by kind: 0 refreshes a camera's capture session config, 1
 * runs a capture pipeline's post-capture step, and every other kind updates a camera control's
 * session config synchronously.
 */
package androidx.camera.camera2.internal;

public final class p_2 implements Runnable {
    public final int c;
    public final Object d;

    public p_2(Object target, int kind) {
        this.c = kind;
        this.d = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The kind picks which deferred call to run.
        switch (this.c) {
            case 0:
                ((Camera2CameraImpl) this.d).updateCaptureSessionConfig();
                return;
            case 1:
                ((Camera2CapturePipeline.Pipeline) this.d).executePostCapture();
                return;
            default:
                ((Camera2CameraControlImpl) this.d).updateSessionConfigSynchronous();
                return;
        }
    }
}
