/*
 * Process-wide lifecycle holder shared through a single instance that counts resumed activities
 * and drives its lifecycle registry. The very first resume dispatches ON_RESUME once; after that,
 * each change from zero to one resumed activity instead cancels a delayed pause runnable pending
 * on the handler.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;

import android.os.Handler;

public final class LifecycleOwnerHolder implements LifecycleHolder {
    public static final LifecycleOwnerHolder INSTANCE = new LifecycleOwnerHolder();
    public int startedActivities;
    public int resumedActivities;
    public Handler handler;
    public boolean firstResume = true;
    public boolean firstStart = true;
    public final LifecycleRegistry registry = new LifecycleRegistry(this);
    public final OwnerRunnable delayedPauseRunnable = new OwnerRunnable(this, (byte) 7);
    public final ActivityCallback delayedStartRunnable = new ActivityCallback(this, (byte) 24);

    @Override
    public final LifecycleRegistry getLifecycle() {
        return this.registry;
    }

    public final void activityResumed() {
        int resumed = ++this.resumedActivities;
        if (resumed == 1) {
            if (this.firstResume) {
                this.registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
                this.firstResume = false;
            } else {
                // The handler must be set before any later resume, or this call throws
                // NullPointerException.
                this.handler.removeCallbacks(this.delayedPauseRunnable);
            }
        }
    }
}
