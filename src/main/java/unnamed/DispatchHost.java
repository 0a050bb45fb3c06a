/*
 * Abstract base for hosts that add and remove DispatchEntry objects and expose a main-immediate
 * DispatchScheduler; the no-argument constructor supplies a new scheduler.
 */
package unnamed;

public abstract class DispatchHost {

    public DispatchHost() {
        this(new DispatchScheduler());
    }

    public DispatchHost(DispatchScheduler scheduler) {}

    public abstract void addCancellable(DispatchEntry cancellable);

    public abstract void removeCancellable(DispatchEntry cancellable);

    public abstract DispatchScheduler getMainImmediateScheduler();

    public final void reset() {}

}
