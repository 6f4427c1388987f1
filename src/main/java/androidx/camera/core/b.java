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
                AndroidImageReaderProxy.b((AndroidImageReaderProxy) this.d, (ImageReaderProxy.OnImageAvailableListener) this.e);
                return;
            default:
                ImageAnalysis.c((SafeCloseImageReaderProxy) this.d, (SafeCloseImageReaderProxy) this.e);
                return;
        }
    }
}
