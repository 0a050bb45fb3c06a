/*
 * Subclass of CodedValue that passes its int straight to the superclass constructor.
 */
package unnamed;

public final class FixedValueNode extends CodedValue
{
    public FixedValueNode(final int value) {
        super(value);
    }
}
