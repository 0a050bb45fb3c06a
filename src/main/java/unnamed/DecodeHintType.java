/*
 * Keys of the hint map passed to a reader; only a key's presence is read.
 */
package unnamed;

public enum DecodeHintType {
    /** Keep Codabar's start and stop characters in the returned text. */
    RETURN_CODABAR_START_END
}
