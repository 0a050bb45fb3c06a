/*
 * Requests one camera preview frame in two stages. Mode 0 checks that the ConnectionManager is
 * connected and, if so, registers a mode-1 copy of this task with the session. Mode 1 then hands
 * the callback to the camera state's one-shot preview handler.
 */
package unnamed;

import android.hardware.Camera;
import android.util.Log;

public final class PreviewRequestTask implements Runnable {

    public final ActivityCallback callback;
    public final byte mode;
    public final ConnectionManager owner;

    public PreviewRequestTask(ConnectionManager manager, ActivityCallback callback, byte mode) {
        this.mode = mode;
        this.owner = manager;
        this.callback = callback;
    }

    /** Tries to reach the camera and set its preview callback. */
    @Override
    public final void run() {
        if (this.mode == 0) {
            if (!this.owner.connected) {
                // When disconnected the request is dropped with only a debug log, and the callback
                // is never attached.
                Log.d("PreviewRequestTask", "Camera is closed, not requesting preview");
            } else {
                this.owner.session.register(new PreviewRequestTask(this.owner, this.callback, (byte) 1));
            }
            return;
        }

        final Cache cameraState = this.owner.cameraState;
        final Camera camera = cameraState.camera;
        if (camera != null) {
            // This needs both a camera and an active preview, or nothing happens. The callback is
            // stored on the handler before it is registered, so the single delivered frame reaches
            // this request's callback.
            if (cameraState.previewing) {
                final OneShotPreviewHandler previewCallback = cameraState.previewCallback;
                previewCallback.callback = this.callback;
                camera.setOneShotPreviewCallback(previewCallback);
            }
        }
    }
}
