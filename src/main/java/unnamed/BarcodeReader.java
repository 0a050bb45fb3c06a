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
    public MultiFormatReader readers;

    public void init(Map<DecodeHintType, ?> hints) {
        readers = new MultiFormatReader();
        readers.setHints(hints);
    }

    public DecodeResult decode(DataPair bitmap) throws NotFoundException {
        return new DecodeResult(readers.decodeWithState((BinaryBitmap) bitmap.first));
    }

    public void reset() {
        readers.reset();
    }
}
