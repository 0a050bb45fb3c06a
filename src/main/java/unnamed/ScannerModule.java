/*
 * The scanner module a ScannerHolder keeps; no caller reads anything from it.
 */
package unnamed;

public final class ScannerModule {
}
