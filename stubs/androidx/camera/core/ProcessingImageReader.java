// Stand-in for CameraX 1.0's ProcessingImageReader, which CameraX 1.5.3 dropped: only the callback
// that l_2 tells of a failed capture processing.
package androidx.camera.core;

interface ProcessingImageReader {
    interface OnProcessingErrorCallback {
        void notifyProcessingError(String message, Throwable cause);
    }
}
