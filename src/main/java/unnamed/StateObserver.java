/*
 * Lifecycle listener that receives each lifecycle event together with its source holder.
 */
package unnamed;

public interface StateObserver extends LifecycleListener {
    void onStateChanged(LifecycleHolder source, LifecycleEvent event);
}
