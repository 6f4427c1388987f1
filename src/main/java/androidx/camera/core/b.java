/*
 * Runs one of two deferred actions chosen by c: case 0 tells the listener in e that the reader in
 * d has an image, and any other value safely closes d and then e.
 */
package androidx.camera.core;

import androidx.camera.core.impl.ImageReaderProxy;

public final class b implements Runnable {
    // Selects the action that run() performs
    public final int c;
    public final Object d;
    public final Object e;

    public b(Object obj, Object extra, int i) {
        this.c = i;
        this.d = obj;
        this.e = extra;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.c) {
            case 0:
                ((ImageReaderProxy.OnImageAvailableListener) this.e).onImageAvailable((AndroidImageReaderProxy) this.d);
                return;
            default:
                ((SafeCloseImageReaderProxy) this.d).safeClose();
                // In the closing case e is optional, and a null second reader is simply skipped.
                if (this.e != null) {
                    ((SafeCloseImageReaderProxy) this.e).safeClose();
                }
                return;
        }
    }
}
