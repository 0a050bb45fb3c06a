/*
 * Array range copy in the order destination offset, then source start and end.
 */
package unnamed;

public abstract class ArrayCopier {

    /**
     * Copies source[start..end) into destination from destOffset on; overlapping ranges of one
     * array are copied as if through a temporary copy.
     */
    public static Object[] copyInto(Object[] source, Object[] destination, int destOffset, int start, int end) {
        System.arraycopy(source, start, destination, destOffset, end - start);
        return destination;
    }
}
