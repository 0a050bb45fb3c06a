/*
 * Exposes the saved-state registry, view-model store and lifecycle of a BaseActivity through the
 * owner interfaces by passing each call to the wrapped activity. It also keeps its own Handler and
 * Dispatcher, created at construction.
 */
package unnamed;

import android.os.Handler;

import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

public final class ComponentOwner implements ViewModelStoreOwner, LifecycleHolder, ComponentOwnerHolder
{
    public final BaseActivity owner;
    public final Dispatcher dispatcher;
    public final BaseActivity activity;
    public final Handler handler;

    public ComponentOwner(final BaseActivity owner) {
        this.owner = owner;
        // The no-argument Handler binds to the constructing thread's Looper, so this constructor
        // must run on a thread that has one, usually the main thread.
        this.handler = new Handler();
        this.dispatcher = new Dispatcher();
        this.activity = owner;
    }

    @Override
    public final ProcessState getSavedStateRegistry() {
        // The cast assumes the activity's saved-state controller holds a ProcessState registry.
        return (ProcessState)this.owner.savedStateController.registry;
    }

    @Override
    public final ViewModelStore getViewModelStore() {
        return this.owner.getViewModelStore();
    }

    @Override
    public final LifecycleRegistry getLifecycle() {
        return this.owner.lifecycleRegistry;
    }
}
