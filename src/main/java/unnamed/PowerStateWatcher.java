/*
 * Keeps whether the device runs on battery, as a battery ScanReceiver reports it on the handler.
 */
package unnamed;

import android.os.Handler;

public final class PowerStateWatcher {
    public final Handler handler = new Handler();
    public boolean unplugged;
}
