/*
 * Reads barcodes of every format zxing knows from a binary bitmap (the first of a DataPair).
 * init makes the reader with the given hints (null for the defaults); reset clears its state.
 */
package unnamed;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;

import java.util.Map;

public final class BarcodeReader {
    public MultiFormatReader multiFormatReader;

    public void init(Map<DecodeHintType, ?> hints) {
        multiFormatReader = new MultiFormatReader();
        multiFormatReader.setHints(hints);
    }

    public DecodeResult decode(DataPair bitmap) throws NotFoundException {
        return new DecodeResult(multiFormatReader.decodeWithState((BinaryBitmap) bitmap.first));
    }

    public void reset() {
        multiFormatReader.reset();
    }
}
