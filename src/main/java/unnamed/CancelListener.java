/*
 * Closes a dialog from its Cancel, Close or OK button; the kind names the dialog (0 code input,
 * 1 item search, 3 file exchange report).
 */
package unnamed;

import android.content.DialogInterface;

public final class CancelListener implements DialogInterface.OnClickListener {
    public final byte kind;

    public CancelListener(byte kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
