/*
 * Thrown when found data breaks its encoding rules.
 */
package unnamed;

public final class InvalidFormatException extends Exception {
    public InvalidFormatException(String message) {
        super(message);
    }
}
