/*
 * A pixel position in a BitMatrix.
 */
package unnamed;

public final class GridPoint {
    public final int x;
    public final int y;

    public GridPoint(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public ResultPoint toResultPoint() {
        return new ResultPoint(x, y);
    }
}
