/* Registers lifecycle callbacks on one activity (API 29 and up). */
package unnamed;

import android.app.Activity;
import android.app.Application;

public final class LifecycleCallbacksRegistrar {
    private LifecycleCallbacksRegistrar() {
    }

    public static void register(Activity activity, Application.ActivityLifecycleCallbacks callbacks) {
        activity.registerActivityLifecycleCallbacks(callbacks);
    }
}
