/*
 * Per-activity callbacks that do the increment half of the holder's counting. Each post-resume
 * notifies the holder, and each post-start bumps startedActivities. ON_START is emitted when the
 * first activity starts while firstStart is set, and clearing the flag stops it firing again until
 * the next stop.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;

import android.app.Activity;

public final class ActivityResumeStartCallbacks extends ActivityLifecycleAdapter {

    final LifecycleOwnerHolder owner;

    public ActivityResumeStartCallbacks(LifecycleOwnerHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onActivityPostResumed(Activity activity) {
        activity.getClass();
        this.owner.activityResumed();
    }

    @Override
    public void onActivityPostStarted(Activity activity) {
        activity.getClass();
        LifecycleOwnerHolder owner = this.owner;
        owner.startedActivities++;
        if (owner.startedActivities == 1 && owner.firstStart) {
            owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_START);
            owner.firstStart = false;
        }
    }
}
