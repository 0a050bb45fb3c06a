/*
 * Holds a text value under an inherited code, optionally paired with an integer index flagged by
 * hasIndex.
 */
package unnamed;

public final class IndexedText extends CodedValue {
    /**
     * False for the two-argument constructor, which leaves index at zero.
     */
    public final boolean hasIndex;
    public final int index;
    public final String text;

    public IndexedText(int code, String value) {
        super(code);
        this.text = value;
        this.hasIndex = false;
        this.index = 0;
    }

    public IndexedText(int code, int index, String value) {
        super(code);
        this.hasIndex = true;
        this.index = index;
        this.text = value;
    }
}
