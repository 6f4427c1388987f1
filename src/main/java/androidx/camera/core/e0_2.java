package androidx.camera.core;

import androidx.concurrent.futures.CallbackToFutureAdapter;

/**
 * Dispatches on type. 0 and 1 go to the capture request and processing reader. Any other value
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
                ImageCapture.ImageCaptureRequest.b((ImageCapture.ImageCaptureRequest) this.target, (ImageProxy) this.argument);
                return;
            case 1:
                ProcessingImageReader.b((ProcessingImageReader) this.target, (CallbackToFutureAdapter.Completer) this.argument);
                return;
            default:
                SurfaceRequest.c((SurfaceRequest.TransformationInfoListener) this.target, (SurfaceRequest.TransformationInfo) this.argument);
                return;
        }
    }
}
