/*
 * Abstract type combining component callbacks, context-menu, lifecycle, view-model and owner
 * interfaces, adding no members.
 */
package unnamed;

import android.content.ComponentCallbacks;
import android.view.View;

public abstract class ComponentBase implements ComponentCallbacks, View.OnCreateContextMenuListener, LifecycleHolder, ViewModelHost, ComponentOwnerHolder {
}
