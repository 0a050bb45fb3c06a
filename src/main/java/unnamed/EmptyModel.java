/* A model without state. */
package unnamed;

public final class EmptyModel extends ScopedModel {
}
