/*
 * Runs one of two deferred actions on the object in d, chosen by c: case 0 tells a capture
 * callback that no valid camera is bound, and any other value releases d as a Surface.
 */
package androidx.camera.core;

import android.view.Surface;

public final class a0_2 implements Runnable {
    public final Object d;
    // Selects the action that run() performs
    public final int c;

    public a0_2(Object obj, int i) {
        this.c = i;
        this.d = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.c) {
            case 0:
                ((ImageCapture.OnImageCapturedCallback) this.d).onError(new ImageCaptureException(ImageCapture.ERROR_INVALID_CAMERA, "Not bound to a valid Camera", null));
                return;
            default:
                ((Surface) this.d).release();
                return;
        }
    }
}
