/*
 * The target's real type depends on the mode and is cast only inside the matching branch, so a
 * receiver built with a mismatched target fails with ClassCastException on its first broadcast.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.teltaria.dataterminal.BarList;

/**
 * Depending on the mode, notifies a handler, passes DataWedge scan data to a BarList,
 * or reports whether the device is unplugged.
 */
public final class ScanReceiver extends BroadcastReceiver {

    public final Object target;
    public final byte mode;

    public ScanReceiver(Object target, byte mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onReceive(Context ctx, Intent intent) {
        final boolean unplugged;
        switch (this.mode) {
            default: {
                if (!Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction()))
                    return;
                // A missing plugged extra defaults to -1, and zero means running on battery, so
                // only a positive value counts as plugged in.
                if (intent.getIntExtra("plugged", -1) > 0) {
                    unplugged = false;
                } else {
                    unplugged = true;
                }
                final PowerStateWatcher watcher = (PowerStateWatcher) target;
                // The result is posted to the watcher's Handler instead of being acted on here, so
                // the follow-up work runs on that handler's thread.
                watcher.handler.post(new FlagRunnable(this, unplugged, (byte) 2));
                return;
            }
            case 1: {
                final String data = intent.getStringExtra("com.hht.emdk.datawedge.data_string");
                intent.getIntExtra("com.hht.emdk.datawedge.data_type", 0);
                intent.getIntExtra("com.hht.emdk.datawedge.data_length", 0);
                final BarList barList = (BarList) target;
                // With checkNum off the scanned string is recorded at once; with it on, the editor
                // is opened with the data instead. In both cases the list then scrolls to the
                // bottom.
                if (!barList.checkNum.isChecked()) {
                    barList.recordItem(data, 1.0f, -1.0f, true);
                    barList.scrollToBottom();
                    return;
                }
                barList.openEditor(data, 1.0f, true, 126);
                barList.scrollToBottom();
                return;
            }
            case 0: {
                ((BroadcastHandler) target).onBroadcast();
            }
        }
    }
}
