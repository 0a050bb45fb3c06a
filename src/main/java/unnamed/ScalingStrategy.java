/*
 * Scales the preview to fill the view, keeping its shape and centring it, so that the parts that
 * stick out are cut off: a 480x640 preview in a 320x470 view becomes 352x470 at (-16, 0).
 */
package unnamed;

import android.graphics.Rect;

public final class ScalingStrategy {
    public Rect scale(FrameSize preview, FrameSize view) {
        float ratio = Math.max(view.width / (float) preview.width, view.height / (float) preview.height);
        int width = Math.round(preview.width * ratio);
        int height = Math.round(preview.height * ratio);
        int left = (view.width - width) / 2;
        int top = (view.height - height) / 2;
        return new Rect(left, top, left + width, top + height);
    }
}
