/*
 * Wraps another RxJava Disposable so that disposing this wrapper disposes the inner one. Through
 * the base class's null swap, this happens at most once.
 */
package disposable;

import io.reactivex.rxjava3.disposables.Disposable;

public final class ActionDisposable extends AtomicReferenceDisposable<Disposable> {
    private static final long serialVersionUID = -8219729196779211169L;

    public ActionDisposable(Disposable disposable) {
        super(disposable);
    }

    @Override
    protected void onDisposed(Disposable disposable) {
        // Receives only the non-null resource that was just cleared, so the inner dispose runs
        // once even if dispose is called concurrently.
        disposable.dispose();
    }

    @Override
    public String toString() {
        // Prints disposed as true once the reference has been cleared to null.
        return new StringBuilder("ActionDisposable(disposed=").append(get() == null).append(", ").append(get()).append(")").toString();
    }
}
