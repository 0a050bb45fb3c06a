/*
 * Symbologies a Result can name.
 */
package unnamed;

public enum BarcodeFormat {
    CODABAR
}
