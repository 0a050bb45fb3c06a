/*
 * Registers a back callback with the dispatcher at the fixed priority 1000000; the platform offers
 * a back event to callbacks of higher priority first.
 */
package unnamed;

import android.window.OnBackInvokedDispatcher;

public abstract class BackInvokedCompat {
    public static void register(OnBackInvokedDispatcher dispatcher, BackCallback callback) {
        dispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_OVERLAY, callback);
    }
}
