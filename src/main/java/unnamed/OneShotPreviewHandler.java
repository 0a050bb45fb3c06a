/*
 * The camera's one-shot preview callback: hands the next frame, with its size and turn, to the
 * callback that asked for it, once, and then waits for the next request.
 */
package unnamed;

import android.hardware.Camera;

public final class OneShotPreviewHandler implements Camera.PreviewCallback {
    public volatile ActivityCallback callback;
    public final int width;
    public final int height;
    public final int rotation;

    public OneShotPreviewHandler(int width, int height, int rotation) {
        this.width = width;
        this.height = height;
        this.rotation = rotation;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        ActivityCallback target = callback;
        if (target != null && data != null) {
            callback = null;
            target.onPreview(new PreviewFrame(new RawImage(data, width, height), rotation));
        }
    }
}
