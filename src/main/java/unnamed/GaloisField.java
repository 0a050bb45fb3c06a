/*
 * Galois fields for Reed-Solomon check words: DATA_FIELD is GF(16) with x^4 + x + 1, in which the
 * Aztec mode message is protected.
 */
package unnamed;

import com.google.zxing.common.reedsolomon.GenericGF;

public abstract class GaloisField {
    public static final GenericGF DATA_FIELD = GenericGF.AZTEC_PARAM;
}
