/*
 * Callback that receives either a result code with a Serializable payload or a cancellation.
 */
package unnamed;

import java.io.Serializable;

public interface DiagnosticsCallback {
    void onResult(int resultCode, Serializable data);
    void onCancel();
}
