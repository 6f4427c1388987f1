package disposable;

import android.support.v4.media.e_2;

import reactive.Disposable;

/**
 * Reports itself as disposed when the held reference is null.
 */
public final class ActionDisposable extends AtomicReferenceDisposable<Disposable> {
    private static final long serialVersionUID = -8219729196779211169L;

    public ActionDisposable(Disposable disposable) {
        super(disposable);
    }

    @Override
    public String toString() {
        // The output shows the disposed state followed by the held reference.
        return e_2.d("ActionDisposable(disposed=").append(get() == null).append(", ").append(get()).append(")").toString();
    }
}
