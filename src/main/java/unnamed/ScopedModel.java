/* A model ProfileCallback.create makes. */
package unnamed;

public class ScopedModel {
}
