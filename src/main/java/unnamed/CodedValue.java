/*
 * Abstract base that stores one int fixed at construction for its subclasses.
 */
package unnamed;

public abstract class CodedValue
{
    public final int value;

    public CodedValue(final int value) {
        this.value = value;
    }
}
