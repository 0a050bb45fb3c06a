/* An entry a DispatchHost adds and removes. */
package unnamed;

public final class DispatchEntry {
}
