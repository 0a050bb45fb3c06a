/*
 * Runnables bound to an owner, chosen by kind. Kind 7 is LifecycleOwnerHolder's delayed pause:
 * with no activity resumed it emits ON_PAUSE, and with none started either, ON_STOP.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;

public final class OwnerRunnable implements Runnable {
    public final Object owner;
    public final byte kind;

    public OwnerRunnable(Object owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind != 7) return;
        LifecycleOwnerHolder holder = (LifecycleOwnerHolder) owner;
        if (holder.resumedActivities == 0) {
            holder.firstResume = true;
            holder.registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        }
        if (holder.startedActivities == 0 && holder.firstResume) {
            holder.registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
            holder.firstStart = true;
        }
    }
}
