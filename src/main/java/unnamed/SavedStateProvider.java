/* Supplies a Bundle when the saved-state registry saves. */
package unnamed;

import androidx.savedstate.SavedStateRegistry;

public interface SavedStateProvider extends SavedStateRegistry.SavedStateProvider {
}
