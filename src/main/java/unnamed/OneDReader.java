/*
 * Base of the readers of one-dimensional barcodes, which decode one row of pixels at a time.
 */
package unnamed;

import java.util.EnumMap;

public abstract class OneDReader {

    /**
     * Decodes the barcode in row, the rowNumber-th row of the image; hints may be null.
     */
    public abstract Result decodeRow(int rowNumber, BitRow row, EnumMap hints) throws NotFoundException;
}
