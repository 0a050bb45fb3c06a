/*
 * Kind 0 switches the camera's torch on (dark) or off (light) for a ProximityListener's reading,
 * when a camera is open.
 */
package unnamed;

import android.hardware.Camera;

public final class SensorUpdateTask implements Runnable {
    public final ProximityListener listener;
    public final boolean on;
    public final byte kind;

    public SensorUpdateTask(ProximityListener listener, boolean on, byte kind) {
        this.listener = listener;
        this.on = on;
        this.kind = kind;
    }

    @Override
    public void run() {
        Camera camera = listener.cache == null ? null : listener.cache.camera;
        if (camera != null) {
            Camera.Parameters parameters = camera.getParameters();
            parameters.setFlashMode(on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(parameters);
        }
    }
}
