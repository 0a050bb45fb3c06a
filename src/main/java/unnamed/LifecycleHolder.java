/*
 * Single-method interface for objects that can return their lifecycle.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

public interface LifecycleHolder extends LifecycleOwner
{
    LifecycleRegistry getLifecycle();
}
