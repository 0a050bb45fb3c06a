/*
 * Holds one mutable ScannerModule reference that callers set and read directly.
 */
package unnamed;

public final class ScannerHolder {
    public ScannerModule scanner;
}
