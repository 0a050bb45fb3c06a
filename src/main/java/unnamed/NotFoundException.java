/*
 * Thrown when no barcode, pattern or field is found where one is expected. One shared instance
 * serves every throw.
 */
package unnamed;

public final class NotFoundException extends Exception {
    public static final NotFoundException INSTANCE = new NotFoundException();

    private NotFoundException() {
        super(null, null, false, false);
    }
}
