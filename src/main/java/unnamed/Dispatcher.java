/* The dispatcher a ComponentOwner creates with it. */
package unnamed;

public final class Dispatcher {
}
