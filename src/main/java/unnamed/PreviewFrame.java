/*
 * A preview picture on its way to the decoder: the raw image, how far it is turned from the
 * display (0, 90, 180 or 270), whether it is mirrored, and the crop that the decoder cuts out.
 */
package unnamed;

import android.graphics.Rect;

public final class PreviewFrame {
    public final RawImage image;
    public final int rotation;
    public boolean mirrored;
    public Rect cropRect;

    public PreviewFrame(RawImage image, int rotation) {
        this.image = image;
        this.rotation = rotation;
    }
}
