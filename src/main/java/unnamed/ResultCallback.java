/*
 * Extends BaseListener with a single onDecodeDone callback.
 */
package unnamed;

public interface ResultCallback extends BaseListener {
    void onDecodeDone();
}
