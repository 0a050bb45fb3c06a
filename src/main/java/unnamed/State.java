/* A Synchronizer's state; EMPTY is what a state is swapped to once consumed. */
package unnamed;

public final class State {
    public static final State EMPTY = new State();
}
