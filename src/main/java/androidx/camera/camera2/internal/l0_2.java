/*
 * Defers one close-related call chosen by kind: 0 notifies a set of sessions that they closed, 1
 * closes a ProcessingCaptureSession, 2 finishes closing a SynchronizedCaptureSessionImpl, and
 * every other kind closes an image reader proxy through safeClose.
 */
package androidx.camera.camera2.internal;

import androidx.camera.core.SafeCloseImageReaderProxy;

import java.util.LinkedHashSet;

public final class l0_2 implements Runnable {
    public final int c;
    public final Object d;

    public l0_2(Object target, int kind) {
        this.c = kind;
        this.d = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The kind picks which deferred call to run.
        switch (this.c) {
            case 0:
                // Walks the set in insertion order, as LinkedHashSet keeps it, handing each
                // session to its own state callback's onClosed; an empty set does nothing.
                for (SynchronizedCaptureSession session : (LinkedHashSet<SynchronizedCaptureSession>) this.d) {
                    session.getStateCallback().onClosed(session);
                }
                return;
            case 1:
                ((ProcessingCaptureSession) this.d).close();
                return;
            case 2:
                ((SynchronizedCaptureSessionImpl) this.d).finishClose();
                return;
            default:
                ((SafeCloseImageReaderProxy) this.d).safeClose();
                return;
        }
    }
}
