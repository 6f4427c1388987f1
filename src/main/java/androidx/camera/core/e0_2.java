package androidx.camera.core;

import androidx.concurrent.futures.CallbackToFutureAdapter;

/**
 * Dispatches on type. 0 hands a captured image to its capture callback and 1 closes
 * an image reader and completes the completer. Any other value
 * delivers transformation info to the listener. Casts must match the chosen type.
 */
public final class e0_2 implements Runnable {
    public final int type;
    public final Object target;
    public final Object argument;

    public e0_2(Object target, Object argument, int type) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                ((ImageCapture.OnImageCapturedCallback) this.target).onCaptureSuccess((ImageProxy) this.argument);
                return;
            case 1:
                ((androidx.camera.core.impl.ImageReaderProxy) this.target).close();
                ((CallbackToFutureAdapter.Completer) this.argument).set(null);
                return;
            default:
                ((SurfaceRequest.TransformationInfoListener) this.target).onTransformationInfoUpdate((SurfaceRequest.TransformationInfo) this.argument);
                return;
        }
    }
}
