/*
 * Runs a callable, then posts its result to a callback through the handler; a failing callable
 * posts null instead of propagating the exception.
 */
package unnamed;

import android.os.Handler;

public final class AsyncResultRunnable implements Runnable {
    public ResultCallable callable;
    public ResultCallback callback;
    public Handler handler;

    @Override
    public final void run() {
        Object result = null;
        try {
            result = this.callable.call();
        } catch (Exception ignored) {
        }
        this.handler.post(new PostedTask(this.callback, result, (byte) 5));
    }
}
