/*
 * What AztecDetector found: the sampled bit grid, the symbol's corner points, compact or full
 * form, and the numbers of data codewords and layers read from the mode message.
 */
package unnamed;

public final class AztecResult {
    public final BitMatrix bits;
    public final ResultPoint[] points;
    public final boolean compact;
    public final int nbDatablocks;
    public final int nbLayers;

    public AztecResult(BitMatrix bits, ResultPoint[] points, boolean compact, int nbDatablocks, int nbLayers) {
        this.bits = bits;
        this.points = points;
        this.compact = compact;
        this.nbDatablocks = nbDatablocks;
        this.nbLayers = nbLayers;
    }
}
