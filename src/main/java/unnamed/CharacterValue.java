/*
 * A decoded symbol character: its value and its part of the symbol's checksum.
 */
package unnamed;

public class CharacterValue {
    public final int value;
    public final int checksum;

    public CharacterValue(int value, int checksum) {
        this.value = value;
        this.checksum = checksum;
    }
}
