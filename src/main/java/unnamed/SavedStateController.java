/* Holds the saved-state registry of a BaseActivity. */
package unnamed;

public final class SavedStateController {
    public final Object registry;

    public SavedStateController(Object registry) {
        this.registry = registry;
    }
}
