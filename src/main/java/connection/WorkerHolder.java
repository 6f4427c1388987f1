package connection;

import worker.WorkerThread;

/** Holds the shared worker thread, started by the first GaldeliaSdk.getInstance. */
public final class WorkerHolder {
    public static WorkerThread worker;

    private WorkerHolder() {
    }
}
