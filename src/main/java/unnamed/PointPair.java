/*
 * Pairs an id and an int array with two ResultPoints on the same row, one at the start x and one
 * at the end x. Equality and hashing look only at id, so two instances with the same id are
 * interchangeable as set or map keys even when their values or points differ.
 */
package unnamed;

public final class PointPair
{
    public final int id;
    public final ResultPoint[] points;
    public final int[] values;

    public PointPair(final int id, final int start, final int end, final int rowNumber, final int[] values) {
        this.id = id;
        this.values = values;
        this.points = new ResultPoint[] { new ResultPoint((float)start, (float)rowNumber), new ResultPoint((float)end, (float)rowNumber) };
    }

    @Override
    public final boolean equals(final Object o) {
        if (!(o instanceof PointPair)) {
            return false;
        }
        final PointPair pointPair = (PointPair)o;
        return this.id == pointPair.id;
    }

    @Override
    public final int hashCode() {
        return this.id;
    }
}
