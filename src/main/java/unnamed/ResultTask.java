/*
 * Hands a scan result back to the screen that asked for the scan: kind 1 answers the capture
 * activity with RESULT_OK, the text as SCAN_RESULT and the format as SCAN_RESULT_FORMAT, and
 * closes it.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.google.zxing.Result;

public final class ResultTask implements Runnable {
    public final ScanCallback callback;
    public final ScanResult result;
    public final byte kind;

    public ResultTask(ScanCallback callback, ScanResult result, byte kind) {
        this.callback = callback;
        this.result = result;
        this.kind = kind;
    }

    @Override
    public void run() {
        CaptureController capture = (CaptureController) callback.owner;
        Result raw = result.result.raw;
        Intent intent = new Intent(ConnectionStarter.ACTION_SCAN);
        intent.putExtra("SCAN_RESULT", raw.getText());
        intent.putExtra("SCAN_RESULT_FORMAT", raw.getBarcodeFormat().toString());
        capture.activity.setResult(Activity.RESULT_OK, intent);
        capture.activity.finish();
    }
}
