/*
 * What a ScanCallback updates: the latest camera frame and its processor, and the state whose
 * pending callbacks wait, under its lock, for a frame (status 1 once one has come).
 */
package unnamed;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class ScanController {
    public CameraFrame frame;
    public FrameProcessor processor;
    public final State state = new State();

    public static final class State {
        public Rect viewport;
        public int rotation;
        public int status;
        public final ReadWriteLock lock = new ReentrantReadWriteLock();
        public final List<Runnable> pending = new ArrayList<>();
        public final Handler handler = new Handler(Looper.getMainLooper());

        public void reportError(Throwable error) {
            Log.e("ScanController", "camera frame failed", error);
        }
    }
}
