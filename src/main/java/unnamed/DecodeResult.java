/*
 * What the barcode reader found: zxing's result with the text and the barcode format.
 */
package unnamed;

import com.google.zxing.Result;

public final class DecodeResult {
    public final Result raw;

    public DecodeResult(Result raw) {
        this.raw = raw;
    }
}
