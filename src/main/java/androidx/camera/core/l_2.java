/*
 * Runnable with an int selector: 0 hands an ImageProxy to a CaptureProcessorPipeline for
 * post-processing. Any other value reports an Exception to a processing-error callback.
 */
package androidx.camera.core;

public final class l_2 implements Runnable {
    public final int type;
    public final Object target;
    public final Object argument;

    public l_2(Object target, Object argument, int type) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                ((CaptureProcessorPipeline) this.target).postProcess((ImageProxy) this.argument);
                return;
            default:
                ((ProcessingImageReader.OnProcessingErrorCallback) this.target).notifyProcessingError(((Exception) this.argument).getMessage(), ((Exception) this.argument).getCause());
                return;
        }
    }
}
