/*
 * Runs a capture screen: decodes a single barcode with the screen's BarcodeView, closes the
 * screen after five idle minutes, and shows a message that closes it when the camera fails.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.teltaria.dataterminal.R;

public final class CaptureController extends ScanController {
    public final Activity activity;
    public final DecoratedBarcodeView scannerView;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final IdleTimer idleTimer;

    public CaptureController(Activity activity, DecoratedBarcodeView scannerView) {
        this.activity = activity;
        this.scannerView = scannerView;
        this.idleTimer = new IdleTimer(activity, handler);
        scannerView.barcodeView.stateListener = new CameraStateListener(this);
        // One result is enough: mode 2 stops decoding after the first
        scannerView.barcodeView.resultCallback = new DataPair(new ScanCallback(this), scannerView);
        scannerView.barcodeView.decodeMode = 2;
    }

    public void onResume() {
        scannerView.barcodeView.resume();
        idleTimer.start();
    }

    public void onPause() {
        idleTimer.stop();
        scannerView.barcodeView.pause();
    }

    public void showError(Exception error) {
        Log.e("CaptureController", "camera failed", error);
        new AlertDialog.Builder(activity)
                .setTitle(R.string.app_name)
                .setMessage(R.string.camera_error)
                .setPositiveButton(R.string.Ok, (dialog, which) -> activity.finish())
                .setOnCancelListener(new ActivityCancelListener(this))
                .show();
    }
}
