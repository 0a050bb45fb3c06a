/*
 * A fixed-size row of bits, e.g. one scanned row of pixels (set for dark) or the information bits
 * of a GS1 symbol. Bits past size read as clear.
 */
package unnamed;

import java.util.BitSet;

public final class BitRow {
    public final int size;
    public final BitSet bits;

    public BitRow(int size) {
        this.size = size;
        this.bits = new BitSet(size);
    }

    public boolean get(int i) {
        return bits.get(i);
    }

    public void set(int i) {
        bits.set(i);
    }

    /**
     * Index of the first clear bit at or after from, or size when there is none.
     */
    public int getNextUnset(int from) {
        return Math.min(bits.nextClearBit(from), size);
    }
}
