/*
 * Number texts of the terminal: a whole number shows without its decimal part ("3", "2.5").
 */
package unnamed;

public final class NumberFormats {
    public static String formatFloat(float value) {
        return value == (long) value ? String.valueOf((long) value) : String.valueOf(value);
    }

    public static String formatDouble(double value) {
        return value == (long) value ? String.valueOf((long) value) : String.valueOf(value);
    }
}
