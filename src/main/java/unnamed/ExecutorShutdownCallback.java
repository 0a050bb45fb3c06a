/*
 * Forwards an error or a camera frame to the wrapped callback, then shuts down the given thread
 * pool executor whether or not the forwarded call throws.
 */
package unnamed;

import java.util.concurrent.ThreadPoolExecutor;

public final class ExecutorShutdownCallback extends ImmutableSets {
    public final ImmutableSets delegate;
    public final ThreadPoolExecutor executor;

    public ExecutorShutdownCallback(ImmutableSets callback, ThreadPoolExecutor threadPoolExecutor) {
        this.delegate = callback;
        this.executor = threadPoolExecutor;
    }

    @Override
    public final void deliverError(Throwable error) {
        try {
            this.delegate.deliverError(error);
        } finally {
            // Placed in finally so the pool is shut down even when the delegate throws; tasks
            // already queued still run, but new ones are no longer accepted.
            this.executor.shutdown();
        }
    }

    @Override
    public final void deliverFrame(CameraFrame cameraFrame) {
        try {
            this.delegate.deliverFrame(cameraFrame);
        } finally {
            this.executor.shutdown();
        }
    }
}
