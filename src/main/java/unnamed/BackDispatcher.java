/*
 * Dispatches back presses to OnBackCallbacks: the most recently added enabled callback handles
 * it. b holds the callbacks, c the callback handling the press in progress, and d() recomputes
 * whether any callback is enabled.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;

public final class BackDispatcher {
    public final BackStack b = new BackStack();
    public OnBackCallback c;
    public boolean hasEnabledCallbacks;

    /** Adds callback; cancelling any of its cancellables removes it again. */
    public final void addCallback(OnBackCallback callback) {
        b.add(callback);
        callback.cancellables.add(new BackCallbackCanceller(this, callback));
        callback.cancelToken = new CallableReference(this, (byte) 0);
        d();
    }

    /** Adds callback until owner is destroyed. */
    public final void addCallback(LifecycleOwner owner, OnBackCallback callback) {
        addCallback(callback);
        owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                for (Cancellable cancellable : new ArrayList<>(callback.cancellables)) {
                    cancellable.cancel();
                }
            }
        });
    }

    /** Recomputes hasEnabledCallbacks from the callbacks' enabled state. */
    public final void d() {
        boolean any = false;
        for (OnBackCallback callback : b) {
            any |= callback.isEnabled();
        }
        hasEnabledCallbacks = any;
    }

    /** True when an enabled callback handled the press. */
    public final boolean onBackPressed() {
        for (int i = b.size() - 1; i >= 0; i--) {
            OnBackCallback callback = b.get(i);
            if (callback.isEnabled()) {
                c = callback;
                try {
                    callback.handleOnBackPressed();
                } finally {
                    c = null;
                }
                return true;
            }
        }
        return false;
    }
}
