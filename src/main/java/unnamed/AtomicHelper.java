/* Field writes and compare-and-sets on Node and Synchronizer (FieldUpdaterHelper). */
package unnamed;

/**
 * The setters take the new value last, and the two-value compare-and-sets take the expected value
 * before the update.
 */
public abstract class AtomicHelper {
    public abstract void setNext(Node node, Node next);

    public abstract void setThread(Node node, Thread thread);

    public abstract boolean compareAndSetState(Synchronizer synchronizer, State state);

    public abstract boolean compareAndSetResult(Synchronizer synchronizer, Object expected, Object update);

    public abstract boolean compareAndSetWaiters(Synchronizer synchronizer, Node expected, Node update);
}
