/*
 * Dispatches back presses to OnBackCallbacks: the most recently added enabled callback handles
 * it. callbacks holds the callbacks, inProgressCallback the callback handling the press in
 * progress, and updateEnabledCallbacks() recomputes whether any callback is enabled.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;

public final class BackDispatcher {
    public final BackStack callbacks = new BackStack();
    public OnBackCallback inProgressCallback;
    public boolean hasEnabledCallbacks;

    /** Adds callback; cancelling any of its cancellables removes it again. */
    public final void addCallback(OnBackCallback callback) {
        callbacks.add(callback);
        callback.cancellables.add(new BackCallbackCanceller(this, callback));
        callback.cancelToken = new CallableReference(this, (byte) 0);
        updateEnabledCallbacks();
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
    public final void updateEnabledCallbacks() {
        boolean any = false;
        for (OnBackCallback callback : callbacks) {
            any |= callback.isEnabled();
        }
        hasEnabledCallbacks = any;
    }

    /** True when an enabled callback handled the press. */
    public final boolean onBackPressed() {
        for (int i = callbacks.size() - 1; i >= 0; i--) {
            OnBackCallback callback = callbacks.get(i);
            if (callback.isEnabled()) {
                inProgressCallback = callback;
                try {
                    callback.handleOnBackPressed();
                } finally {
                    inProgressCallback = null;
                }
                return true;
            }
        }
        return false;
    }
}
