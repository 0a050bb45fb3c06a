/*
 * The monitor slot of a ConnectionManager; nothing reads it.
 */
package unnamed;

public final class Monitor {
}
