/*
 * Keeps the camera focusing: each finished autofocus asks, two seconds later, for the next one
 * (message 1, handled by DecodeHandlerCallback mode 0) until stop.
 */
package unnamed;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;

public final class FocusController implements Camera.AutoFocusCallback {
    public final Camera camera;
    public final Handler handler = new Handler(Looper.getMainLooper(), new DecodeHandlerCallback(this, (byte) 0));
    public boolean stopped;

    public FocusController(Camera camera) {
        this.camera = camera;
    }

    public void focus() {
        if (!stopped) {
            camera.autoFocus(this);
        }
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        handler.sendEmptyMessageDelayed(1, 2000);
    }

    public void stop() {
        stopped = true;
        handler.removeMessages(1);
        camera.cancelAutoFocus();
    }
}
