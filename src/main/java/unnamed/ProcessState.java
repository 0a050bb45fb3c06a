/*
 * An activity's saved-state registry: providers registered here are saved by the activity's
 * androidx SavedStateRegistry; started mirrors whether the owner is started.
 */
package unnamed;

import androidx.savedstate.SavedStateRegistry;

public final class ProcessState {
    public final SavedStateRegistry registry;
    public boolean started;

    public ProcessState(SavedStateRegistry registry) {
        this.registry = registry;
    }

    /** Throws IllegalArgumentException when key already has a provider. */
    public void registerProvider(String key, SavedStateProvider provider) {
        registry.registerSavedStateProvider(key, provider);
    }
}
