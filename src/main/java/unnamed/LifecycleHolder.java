/*
 * Single-method interface for objects that can return their lifecycle.
 */
package unnamed;

public interface LifecycleHolder
{
    androidx.lifecycle.a getLifecycle();
}
