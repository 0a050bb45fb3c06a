/*
 * A decoded barcode together with the preview frame it was read from.
 */
package unnamed;

public final class ScanResult {
    public DecodeResult result;
    public PreviewFrame frame;
}
