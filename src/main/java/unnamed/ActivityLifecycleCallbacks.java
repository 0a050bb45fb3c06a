/*
 * Activity lifecycle listener that keeps activity counts in a shared LifecycleOwnerHolder and
 * turns them into events on the holder's registry. Pauses decrement resumedActivities, and when
 * none remain the holder's pause runnable is scheduled after a delay. Stops decrement
 * startedActivities and emit ON_STOP when the last activity stops. Before each activity is
 * created, it registers ActivityResumeStartCallbacks for it, which do the matching increments;
 * below API 29 it hooks the report fragment instead.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;

import android.app.Activity;
import android.app.Fragment;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

public final class ActivityLifecycleCallbacks extends ActivityLifecycleAdapter {
    final LifecycleOwnerHolder owner;

    public ActivityLifecycleCallbacks(LifecycleOwnerHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        activity.getClass();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            // Below API 29 the per-activity callbacks are not registered, so the tagged report
            // fragment is looked up and given the holder's delayedStartRunnable as its listener;
            // getClass() makes a missing fragment fail at once.
            Fragment reportFragment = activity.getFragmentManager().findFragmentByTag("androidx.lifecycle.LifecycleDispatcher.report_fragment_tag");
            reportFragment.getClass();
            LifecycleFragment lifecycleFragment = (LifecycleFragment) reportFragment;
            lifecycleFragment.listener = this.owner.delayedStartRunnable;
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        activity.getClass();
        this.owner.resumedActivities--;
        // The pause runnable is posted to run 700 ms later rather than at once.
        if (this.owner.resumedActivities == 0) {
            Handler handler = this.owner.handler;
            handler.getClass();
            handler.postDelayed(this.owner.delayedPauseRunnable, 700);
        }
    }

    @Override
    public void onActivityPreCreated(Activity activity, Bundle bundle) {
        activity.getClass();
        // Registering here attaches the started and resumed counting to this activity before it is
        // created.
        LifecycleCallbacksRegistrar.register(activity, new ActivityResumeStartCallbacks(this.owner));
    }

    @Override
    public void onActivityStopped(Activity activity) {
        activity.getClass();
        this.owner.startedActivities--;
        // ON_STOP fires only when the count returns to zero and the holder's firstResume flag is
        // set; firstStart is then raised so that the next start emits ON_START again.
        if (this.owner.startedActivities == 0 && this.owner.firstResume) {
            this.owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
            this.owner.firstStart = true;
        }
    }
}
