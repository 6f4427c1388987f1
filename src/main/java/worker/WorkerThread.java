package worker;

import android.os.Handler;
import android.os.HandlerThread;

/** The SDK's one background thread; handler posts to it once the thread has started. */
public final class WorkerThread extends HandlerThread {
    public Handler handler;

    public WorkerThread() {
        super("GaldeliaWorker");
    }
}
