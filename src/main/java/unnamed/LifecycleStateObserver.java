/*
 * Mirrors lifecycle events into ProcessState.started: true after ON_START, false after ON_STOP,
 * and unchanged for any other event.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;

public final class LifecycleStateObserver implements StateObserver {

    public final ProcessState state;

    public LifecycleStateObserver(ProcessState processState) {
        this.state = processState;
    }

    @Override
    public final void onStateChanged(LifecycleHolder source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_START) {
            this.state.started = true;
        } else if (event == Lifecycle.Event.ON_STOP) {
            state.started = false;
        }
    }
}
