/*
 * Starts the barcode capture screen for an activity and reads its answer back: start() asks for a
 * scan under REQUEST_CODE, and parseResult/parseActivityResult return the scanned text of an OK
 * answer to that request, or null for anything else.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

public final class ConnectionStarter {
    public static final int REQUEST_CODE = 0x0000c0de;
    public static final String ACTION_SCAN = "com.google.zxing.client.android.SCAN";

    public final Activity activity;

    public ConnectionStarter(Activity activity) {
        this.activity = activity;
    }

    public void start() {
        Intent intent = new Intent(ACTION_SCAN);
        intent.setPackage(activity.getPackageName());
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    public static String parseResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode != REQUEST_CODE || resultCode != Activity.RESULT_OK || intent == null) return null;
        return intent.getStringExtra("SCAN_RESULT");
    }

    public static String parseActivityResult(int requestCode, int resultCode, Intent intent) {
        return parseResult(requestCode, resultCode, intent);
    }
}
