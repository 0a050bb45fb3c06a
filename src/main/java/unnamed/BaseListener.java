/*
 * Receives a result, or null when the work failed.
 */
package unnamed;

public interface BaseListener {
    void onResult(Object result);
}
