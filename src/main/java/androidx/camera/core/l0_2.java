/*
 * Image-available listener whose int selector decides how a ready image is consumed. With 0, the
 * MetadataImageReader acquires its next image itself and the reader passed in is ignored. Any
 * other value completes a CallbackToFutureAdapter completer with the latest image from the reader
 * that fired.
 */
package androidx.camera.core;

import androidx.camera.core.impl.ImageReaderProxy;
import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class l0_2 implements ImageReaderProxy.OnImageAvailableListener {
    public final int type;
    public final Object target;

    public l0_2(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onImageAvailable(ImageReaderProxy imageReaderProxy) {
        switch (this.type) {
            case 0:
                ((MetadataImageReader) this.target).acquireNextImage();
                return;
            default:
                ((CallbackToFutureAdapter.Completer) this.target).set(imageReaderProxy.acquireLatestImage());
                return;
        }
    }
}
