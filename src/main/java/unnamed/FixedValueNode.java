/*
 * Subclass of SizedValue that passes its int straight to the superclass constructor.
 */
package unnamed;

public final class FixedValueNode extends SizedValue
{
    public FixedValueNode(final int value) {
        super(value);
    }
}
