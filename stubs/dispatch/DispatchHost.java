// Stand-in for the app's own dispatch host, which the first commit does not hold: c0_2 case 4 hands
// a next step of the host to the host's dispatcher. Only that member.
package dispatch;

public class DispatchHost {
    public final Dispatcher dispatcher;

    public DispatchHost(Dispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    /** Runs the steps it is handed, on the thread or queue it stands for. */
    public interface Dispatcher {
        void dispatch(Runnable step);
    }
}
