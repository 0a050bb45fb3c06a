/*
 * Failures of the action bar's navigation calls, of an unexpected value, and of an index found
 * out of range.
 */
package unnamed;

public final class Assertions {
    public static void fail(String message) {
        throw new IllegalStateException(message);
    }

    public static void fail() {
        throw new IllegalStateException();
    }

    /**
     * Called with an index already found to be out of range; always throws.
     */
    public static void checkIndex(int index) {
        throw new ArrayIndexOutOfBoundsException(index);
    }

    public static void unreachable() {
        throw new IllegalStateException();
    }
}
