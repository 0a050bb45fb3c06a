/*
 * Unchecked exception that carries a message, a cause, or both, and passes them straight to
 * RuntimeException.
 */
package unnamed;

public final class AppRuntimeException extends RuntimeException {
    public AppRuntimeException(final String msg) {
        super(msg);
    }
    public AppRuntimeException(final String msg, final Throwable cause) {
        super(msg, cause);
    }
    public AppRuntimeException(final Throwable cause) {
        super(cause);
    }
}
