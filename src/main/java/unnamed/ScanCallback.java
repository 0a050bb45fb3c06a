/*
 * Receives camera frames and errors for a ScanController. Each frame replaces the owner's frame
 * and FrameProcessor; the queued callbacks are then moved out under the write lock and posted to
 * the handler with the new status. Errors go to state.reportError.
 */
package unnamed;

import android.os.Build;

import java.util.ArrayList;

public final class ScanCallback extends ImmutableSets {

    public final ScanController owner;

    public ScanCallback(ScanController owner) {
        this.owner = owner;
    }

    @Override public void onFrame(CameraFrame frame) {
        owner.frame = frame;
        // On API 34 and above the processor gets EmptyIntArraySets.emptyIntArraySet(); lower
        // versions get ImmutableSets.getExecutor().
        owner.processor = new FrameProcessor(owner.frame, owner.state.viewport, owner.state.rotation,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE ?
                        EmptyIntArraySets.emptyIntArraySet() :
                        ImmutableSets.getExecutor()
        );

        // Take the queued work under the write lock and hand it over together with the new status
        ArrayList pending = new ArrayList<>();
        owner.state.lock.writeLock().lock();
        try {
            owner.state.status = 1;
            pending.addAll(owner.state.pending);
            owner.state.pending.clear();
        } finally {
            owner.state.lock.writeLock().unlock();
        }
        owner.state.handler.post(new PendingCallbacksRunnable(pending, owner.state.status, null));
    }

    @Override public void onError(Throwable t) {
        owner.state.reportError(t);
    }

}
