/* A waiting thread in a Synchronizer's list of waiters. */
package unnamed;

public final class Node {
    public volatile Thread thread;
    public volatile Node next;
}
