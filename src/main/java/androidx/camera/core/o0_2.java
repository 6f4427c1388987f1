/*
 * Runnable that stops a HandlerThread's looper. 0 uses quitSafely, which lets messages already due
 * run first. Any other value uses quit, which drops pending messages.
 */
package androidx.camera.core;

import android.os.HandlerThread;

public final class o0_2 implements Runnable {
    public final int type;
    public final HandlerThread thread;

    public o0_2(HandlerThread handlerThread, int type) {
        this.type = type;
        this.thread = handlerThread;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                this.thread.quitSafely();
                return;
            default:
                this.thread.quit();
                return;
        }
    }
}
