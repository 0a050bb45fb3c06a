/*
 * Kind 5 gives an AsyncResultRunnable's result to its callback on the handler's thread.
 */
package unnamed;

public final class PostedTask implements Runnable {
    public final ResultCallback callback;
    public final Object result;
    public final byte kind;

    public PostedTask(ResultCallback callback, Object result, byte kind) {
        this.callback = callback;
        this.result = result;
        this.kind = kind;
    }

    @Override
    public void run() {
        callback.onResult(result);
    }
}
