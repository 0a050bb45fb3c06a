/* Marker for listeners that declare no callbacks of their own (NoOpListener). */
package unnamed;

public interface Listener {
}
