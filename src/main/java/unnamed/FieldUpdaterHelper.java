/*
 * Wraps five reflective field updaters so callers can write or compare-and-set fields on Node and
 * Synchronizer objects without knowing which field each one names. Plain writes use lazySet, an
 * ordered store that other threads may see slightly later. Each compare-and-set retries while the
 * field still holds the expected value and reports false as soon as it holds something else.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class FieldUpdaterHelper extends AtomicHelper
{
    /**
     * Each updater must target the field its method expects: threadUpdater and nextUpdater act on
     * Node, while waiterUpdater, resultUpdater and stateUpdater act on Synchronizer.
     */
    public final AtomicReferenceFieldUpdater threadUpdater;
    public final AtomicReferenceFieldUpdater waiterUpdater;
    public final AtomicReferenceFieldUpdater resultUpdater;
    public final AtomicReferenceFieldUpdater stateUpdater;
    public final AtomicReferenceFieldUpdater nextUpdater;

    public FieldUpdaterHelper(final AtomicReferenceFieldUpdater threadUpdater, final AtomicReferenceFieldUpdater nextUpdater, final AtomicReferenceFieldUpdater waiterUpdater, final AtomicReferenceFieldUpdater stateUpdater, final AtomicReferenceFieldUpdater resultUpdater) {
        this.threadUpdater = threadUpdater;
        this.nextUpdater = nextUpdater;
        this.waiterUpdater = waiterUpdater;
        this.stateUpdater = stateUpdater;
        this.resultUpdater = resultUpdater;
    }

    @Override
    public final void setNext(final Node node, final Node next) {
        // lazySet skips the full memory fence of a volatile write, so a reader on another thread
        // may briefly see the old link.
        this.nextUpdater.lazySet(node, next);
    }

    @Override
    public final void setThread(final Node node, final Thread thread) {
        // Same ordered but unfenced store as setNext, applied to the node's thread field.
        this.threadUpdater.lazySet(node, thread);
    }

    @Override
    public final boolean compareAndSetState(final Synchronizer synchronizer, final State state) {
        // The expected value is the passed state and the replacement is always State.EMPTY, so a
        // true result means the field went from state to EMPTY.
        do {
            if (this.stateUpdater.compareAndSet(synchronizer, state, State.EMPTY)) {
                return true;
            }
        } while (this.stateUpdater.get(synchronizer) == state);
        return false;
    }

    @Override
    public final boolean compareAndSetResult(final Synchronizer synchronizer, final Object expected, final Object update) {
        do {
            if (this.resultUpdater.compareAndSet(synchronizer, expected, update)) {
                return true;
            }
        } while (this.resultUpdater.get(synchronizer) == expected);
        return false;
    }

    @Override
    public final boolean compareAndSetWaiters(final Synchronizer synchronizer, final Node expected, final Node update) {
        do {
            // This uses waiterUpdater on the Synchronizer, not nextUpdater, so it swaps the
            // synchronizer's field, not a node's link.
            if (this.waiterUpdater.compareAndSet(synchronizer, expected, update)) {
                return true;
            }
        } while (this.waiterUpdater.get(synchronizer) == expected);
        return false;
    }
}
