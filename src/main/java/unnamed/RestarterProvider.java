/*
 * Supplies a Bundle to the saved-state registry in one of two modes, chosen by the constructor
 * used. The activity mode runs the activity's save step and returns an empty bundle. The registry
 * mode keeps a set of class names and writes it to the bundle as a string list.
 */
package unnamed;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.LinkedHashSet;

public final class RestarterProvider implements SavedStateProvider
{
    public final Object state;
    /**
     * 0 means state holds a BaseActivity. 1 means state holds a LinkedHashSet of class names.
     */
    public final byte kind;

    public RestarterProvider(final BaseActivity state) {
        this.kind = 0;
        this.state = state;
    }

    public RestarterProvider(final ProcessState registry) {
        this.kind = 1;
        this.state = new LinkedHashSet();
        // Registering here hands this provider to the registry under a fixed key, so later saves
        // include the class list.
        registry.registerProvider("androidx.savedstate.Restarter", this);
    }

    @Override
    public final Bundle saveState() {
        switch (this.kind) {
            default: {
                final Bundle bundle = new Bundle();
                ((BaseActivity)this.state).performSave();
                return bundle;
            }
            case 1: {
                final Bundle bundle = new Bundle();
                // Copying the LinkedHashSet into an ArrayList keeps insertion order and produces
                // the ArrayList type that putStringArrayList needs.
                bundle.putStringArrayList("classes_to_restore", new ArrayList<>((LinkedHashSet)this.state));
                return bundle;
            }
        }
    }
}
