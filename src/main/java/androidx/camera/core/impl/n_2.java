package androidx.camera.core.impl;

/**
 * Runs one of two tasks chosen by c. Id 0 passes a result to the observer adapter, and any other
 * id calls CameraRepository.b with a camera.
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
                LiveDataObservable.LiveDataObserverAdapter.a((LiveDataObservable.LiveDataObserverAdapter) this.d, (LiveDataObservable.Result) this.e);
                return;
            default:
                CameraRepository.b((CameraRepository) this.d, (CameraInternal) this.e);
                return;
        }
    }
}
