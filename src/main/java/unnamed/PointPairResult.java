/*
 * A CharacterValue (value and checksum) that also carries a PointPair and an index that can be
 * changed after construction.
 */
package unnamed;

public final class PointPairResult extends CharacterValue {
    public final PointPair pair;
    public int index;

    public PointPairResult(int value, int checksum, PointPair pair) {
        super(value, checksum);
        this.pair = pair;
    }
}
