/*
 * Runnable with an int selector: 0 makes an ImageSaver copy its temporary file to the given File.
 * Any other value makes a VideoCapture run audioEncode with the saved-video callback. Objects
 * whose types don't match the selector make run() throw ClassCastException.
 */
package androidx.camera.core;

import java.io.File;

public final class i0_2 implements Runnable {
    public final int type;
    public final Object target;
    public final Object argument;

    public i0_2(Object target, Object argument, int type) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                ((ImageSaver) this.target).copyTempFileToDestination((File) this.argument);
                return;
            default:
                ((VideoCapture) this.target).audioEncode((VideoCapture.OnVideoSavedCallback) this.argument);
                return;
        }
    }
}
