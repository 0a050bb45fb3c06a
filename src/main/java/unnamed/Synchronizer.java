/* Holds a result, its waiters and a state, each written through FieldUpdaterHelper's updaters. */
package unnamed;

public final class Synchronizer {
    public volatile Node waiters;
    public volatile Object result;
    public volatile State state;
}
