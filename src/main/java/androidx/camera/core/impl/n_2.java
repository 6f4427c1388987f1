package androidx.camera.core.impl;

/**
 * Runs one of two tasks chosen by c. Id 0 passes a result to an observer, and any other id releases
 * a camera of the repository.
 */
public final class n_2 implements Runnable {
    // Selects which of the bundled tasks run() performs.
    public final int c;
    public final Object d;
    public final Object e;

    public n_2(Object first, Object second, int id) {
        this.c = id;
        this.d = first;
        this.e = second;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.c) {
            case 0:
                LiveDataObservable.Result result = (LiveDataObservable.Result) this.e;
                if (result.completedSuccessfully()) {
                    ((Observable.Observer) this.d).onNewData(result.getValue());
                } else {
                    ((Observable.Observer) this.d).onError(result.getError());
                }
                return;
            default:
                ((CameraInternal) this.e).release();
                return;
        }
    }
}
