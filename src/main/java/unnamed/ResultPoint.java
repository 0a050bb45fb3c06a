/*
 * A point of a found barcode in image coordinates.
 */
package unnamed;

public final class ResultPoint {
    public final float x;
    public final float y;

    public ResultPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
