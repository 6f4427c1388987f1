package androidx.camera.core;

/**
 * Carries an error code, message and cause. Type 0 reports them to an image-capture callback; any
 * other value reports them to a saved-video callback.
 */
public final class f0_2 implements Runnable {
    public final int type;
    public final Object target;
    public final int code;
    public final String message;
    public final Throwable cause;

    public f0_2(Object target, int code, String message, Throwable cause, int type) {
        this.type = type;
        this.target = target;
        this.code = code;
        this.message = message;
        this.cause = cause;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                ((ImageCapture.OnImageCapturedCallback) this.target).onError(new ImageCaptureException(this.code, this.message, this.cause));
                return;
            default:
                ((VideoCapture.OnVideoSavedCallback) this.target).onError(this.code, this.message, this.cause);
                return;
        }
    }
}
