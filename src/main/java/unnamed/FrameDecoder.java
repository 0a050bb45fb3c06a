/*
 * The decoder of a DecodeWorker: turns a luminance image into zxing's binary bitmap (paired with
 * the image) for its reader, and keeps the candidate points of the last attempt.
 */
package unnamed;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.util.ArrayList;
import java.util.List;

public final class FrameDecoder {
    public final BarcodeReader reader = new BarcodeReader();
    public final List<ScanPoint> points = new ArrayList<>();

    public DataPair toBitmap(LuminanceImage image) {
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(image.data, image.dataWidth, image.dataHeight,
                0, 0, image.width, image.height, false);
        return new DataPair(new BinaryBitmap(new HybridBinarizer(source)), image);
    }
}
