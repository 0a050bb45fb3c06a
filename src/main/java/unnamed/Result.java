/*
 * A decoded barcode: its text, raw bytes if any, the points where it was found and its format.
 */
package unnamed;

public final class Result {
    public final String text;
    public final byte[] rawBytes;
    public final ResultPoint[] points;
    public final BarcodeFormat format;

    public Result(String text, byte[] rawBytes, ResultPoint[] points, BarcodeFormat format) {
        this.text = text;
        this.rawBytes = rawBytes;
        this.points = points;
        this.format = format;
    }
}
