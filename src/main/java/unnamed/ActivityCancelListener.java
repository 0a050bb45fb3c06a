/*
 * Finishes the controller's activity when the dialog this listener is attached to is cancelled.
 */
package unnamed;

import android.content.DialogInterface;

public final class ActivityCancelListener implements DialogInterface.OnCancelListener {
    public final CaptureController host;

    public ActivityCancelListener(CaptureController activityHost) {
        this.host = activityHost;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        this.host.activity.finish();
    }
}
