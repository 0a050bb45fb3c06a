/* Work run when a callback is cancelled or its enabled state changes. */
package unnamed;

public interface CancelToken {
    Object invoke();
}
