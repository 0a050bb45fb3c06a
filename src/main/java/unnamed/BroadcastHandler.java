/*
 * What a mode-0 ScanReceiver tells that a broadcast arrived.
 */
package unnamed;

public abstract class BroadcastHandler {
    public abstract void onBroadcast();
}
