/*
 * Defers one call on a stored target: kind 0 finishes closing a
 * SynchronizedCaptureSessionBaseImpl, and every other kind updates a Camera2CameraControlImpl's
 * session config.
 */
package androidx.camera.camera2.internal;

public final class e1_2 implements Runnable {
    public final int c;
    public final Object d;

    public e1_2(Object target, int kind) {
        this.c = kind;
        this.d = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The kind picks which deferred call to run.
        switch (this.c) {
            case 0:
                ((SynchronizedCaptureSessionBaseImpl) this.d).finishClose();
                return;
            // Any kind but 0 lands here, so the target must be a Camera2CameraControlImpl or the
            // cast throws ClassCastException when run.
            default:
                ((Camera2CameraControlImpl) this.d).updateSessionConfig();
                return;
        }
    }
}
