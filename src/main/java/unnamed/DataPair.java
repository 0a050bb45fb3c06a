/*
 * Two values carried together: a BarcodeView's result callback with the view that shows its
 * points, or a binary bitmap with the luminance image it was made from.
 */
package unnamed;

public final class DataPair {
    public final Object first;
    public final Object second;

    public DataPair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
