/*
 * A candidate point of a barcode, in pixels.
 */
package unnamed;

public final class ScanPoint {
    public final float x;
    public final float y;

    public ScanPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
