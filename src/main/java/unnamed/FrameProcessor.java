/*
 * A Yes/No question shown over an activity; Yes goes to the given listener, No just closes.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

public final class FrameProcessor {
    public final AlertDialog.Builder builder;

    public FrameProcessor(Activity activity, int title, int message, int yes, int no, DialogInterface.OnClickListener onYes) {
        this.builder = new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
                .setPositiveButton(yes, onYes).setNegativeButton(no, null);
    }

    public final void show() {
        builder.show();
    }
}
