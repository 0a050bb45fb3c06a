/*
 * One decoding run of a BarcodeView: the handler of its decoding thread, the camera it asks for
 * frames, the callback that brings them, the crop in preview pixels, the decoder, and the handler
 * that hears of each result.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Handler;

public final class DecodeWorker {
    public Handler handler;
    public ConnectionManager camera;
    public ActivityCallback callback;
    public Rect cropRect;
    public FrameDecoder decoder;
    public Handler resultHandler;
}
