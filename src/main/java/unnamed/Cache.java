/*
 * Camera state shared through a ConnectionManager and a ProximityListener: the open camera,
 * whether its preview is running, and the one-shot handler that delivers a single preview frame.
 */
package unnamed;

import android.hardware.Camera;

public final class Cache {
    public Camera camera;
    public boolean previewing;
    public OneShotPreviewHandler previewCallback;
}
