/*
 * Closes the capture screen after five minutes without a result.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;

/**
 * Finishes the activity 300,000 ms (5 × 60 × 1000) after start by posting itself on the handler;
 * stop cancels the post, and running says whether one is pending.
 */
public final class IdleTimer implements Runnable {
    public final Activity activity;
    public final Handler handler;
    public boolean running;

    public IdleTimer(Activity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    public synchronized void start() {
        // Removing any earlier post makes a repeated start restart the delay rather than queue a
        // second finish.
        stop();
        handler.postDelayed(this, 5 * 60 * 1000);
        running = true;
    }

    public synchronized void stop() {
        handler.removeCallbacks(this);
        running = false;
    }

    @Override
    public void run() {
        running = false;
        activity.finish();
    }
}
