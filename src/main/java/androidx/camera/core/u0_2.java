/*
 * Runnable with an int selector and one target: 0 releases a ProcessingSurface, and any other
 * value stops a VideoCapture's recording. A target of the wrong type for the selector makes run()
 * throw ClassCastException.
 */
package androidx.camera.core;

public final class u0_2 implements Runnable {
    public final int type;
    public final Object target;

    public u0_2(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                ((ProcessingSurface) this.target).release();
                return;
            default:
                ((VideoCapture) this.target).stopRecording();
                return;
        }
    }
}
