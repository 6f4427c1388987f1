package androidx.camera.core;

import androidx.camera.core.impl.ImageReaderProxy;

/**
 * Type 0 tells a listener that an image reader has an image. Any other value delivers transformation info
 * to its listener, as e0_2 does.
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
                ((ImageReaderProxy.OnImageAvailableListener) this.argument).onImageAvailable((ImageReaderProxy) this.target);
                return;
            default:
                ((SurfaceRequest.TransformationInfoListener) this.target).onTransformationInfoUpdate((SurfaceRequest.TransformationInfo) this.argument);
                return;
        }
    }
}
