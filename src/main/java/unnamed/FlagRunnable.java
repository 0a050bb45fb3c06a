/*
 * Hands a flag on later; kind 2 tells a battery ScanReceiver's PowerStateWatcher whether the
 * device is unplugged.
 */
package unnamed;

public final class FlagRunnable implements Runnable {
    public final ScanReceiver receiver;
    public final boolean flag;
    public final byte kind;

    public FlagRunnable(ScanReceiver receiver, boolean flag, byte kind) {
        this.receiver = receiver;
        this.flag = flag;
        this.kind = kind;
    }

    @Override
    public final void run() {
        ((PowerStateWatcher) receiver.target).unplugged = flag;
    }
}
