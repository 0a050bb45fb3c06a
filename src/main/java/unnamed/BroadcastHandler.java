/*
 * What a mode-0 ScanReceiver tells that a broadcast arrived.
 */
package unnamed;

public class BroadcastHandler {
    /** The row a handler was made for; null for handlers made without one. */
    public BitRow data;

    public BroadcastHandler() {
    }

    public BroadcastHandler(BitRow data) {
        this.data = data;
    }

    /** Does nothing unless overridden. */
    public void onBroadcast() {
    }
}
