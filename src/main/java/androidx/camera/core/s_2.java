/*
 * Runnable with an int selector and one target: 0 makes an ImageAnalysisNonBlockingAnalyzer
 * analyze its cached image. Any other value makes a VideoCapture release its resources. The
 * target's type must match the selector.
 */
package androidx.camera.core;

public final class s_2 implements Runnable {
    public final int type;
    public final Object target;

    public s_2(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                ((ImageAnalysisNonBlockingAnalyzer) this.target).analyzeCachedImage();
                return;
            default:
                ((VideoCapture) this.target).releaseResources();
                return;
        }
    }
}
