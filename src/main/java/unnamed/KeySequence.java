/*
 * A sequence of int elements used as a TrieNode key, e.g. the code points of one emoji.
 */
package unnamed;

public final class KeySequence {
    public final int[] elements;

    public KeySequence(int... elements) {
        this.elements = elements;
    }

    public int elementAt(int index) {
        return elements[index];
    }
}
