/*
 * The worker thread of a ConnectionManager: register queues a task on its own looper thread, so
 * camera calls such as PreviewRequestTask's run one after another off the main thread.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;

public final class Client {
    public final Handler handler;

    public Client() {
        HandlerThread thread = new HandlerThread("Client");
        thread.start();
        this.handler = new Handler(thread.getLooper());
    }

    public final void register(Runnable task) {
        this.handler.post(task);
    }
}
