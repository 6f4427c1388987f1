package androidx.camera.core;

import androidx.camera.core.impl.ImageReaderProxy;

/**
 * Type 0 hands a listener to ProcessingImageReader$2. Any other value delivers transformation info
 * through SurfaceRequest.d, whereas e0_2 uses SurfaceRequest.c.
 */
public final class s0_2 implements Runnable {
    public final int type;
    public final Object target;
    public final Object argument;

    public s0_2(Object target, Object argument, int type) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                ProcessingImageReader$2.a((ProcessingImageReader$2) this.target, (ImageReaderProxy.OnImageAvailableListener) this.argument);
                return;
            default:
                SurfaceRequest.d((SurfaceRequest.TransformationInfoListener) this.target, (SurfaceRequest.TransformationInfo) this.argument);
                return;
        }
    }
}
