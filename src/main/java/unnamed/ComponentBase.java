/*
 * Abstract type combining component callbacks, context-menu, lifecycle, view-model and owner
 * interfaces, adding no members.
 */
package unnamed;

import android.content.ComponentCallbacks;
import android.view.View;

import androidx.lifecycle.ViewModelStoreOwner;

public abstract class ComponentBase implements ComponentCallbacks, View.OnCreateContextMenuListener, LifecycleHolder, ViewModelStoreOwner, ComponentOwnerHolder {
}
