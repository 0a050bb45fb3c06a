/*
 * Lifecycle listener that receives each lifecycle event together with its source holder.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;

public interface StateObserver extends LifecycleObserver {
    void onStateChanged(LifecycleHolder source, Lifecycle.Event event);
}
