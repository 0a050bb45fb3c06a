/*
 * Warnings of the capture screen, written to the log.
 */
package unnamed;

import android.util.Log;

public final class ScanLog {
    public static void report(String message) {
        Log.w("ScanLog", message);
    }
}
