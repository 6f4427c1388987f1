// Stand-in for the shrunk app's Runnable class androidx.camera.view.b, which no served camera-view
// has: c0_2 case 4 builds it with a DispatchHost and kind 2 and dispatches it. What step of the
// host kind 2 took is not known from the first commit, so it runs none.
package androidx.camera.view;

public final class b implements Runnable {
    public final Object host;
    public final int kind;

    public b(Object host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
