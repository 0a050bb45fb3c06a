/*
 * Runs the callbacks that waited for a camera frame, once the status says a frame has come (1)
 * and no error came with it.
 */
package unnamed;

import java.util.List;

public final class PendingCallbacksRunnable implements Runnable {
    public final List<Runnable> pending;
    public final int status;
    public final Throwable error;

    public PendingCallbacksRunnable(List<Runnable> pending, int status, Throwable error) {
        this.pending = pending;
        this.status = status;
        this.error = error;
    }

    @Override
    public void run() {
        if (status == 1 && error == null) {
            for (Runnable callback : pending) {
                callback.run();
            }
        }
    }
}
