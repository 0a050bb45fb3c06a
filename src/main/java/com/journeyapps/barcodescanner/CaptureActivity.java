/*
 * The capture screen that ConnectionStarter's SCAN intent opens: asks for the camera permission,
 * then scans one barcode and answers with its text (see ResultTask).
 */
package com.journeyapps.barcodescanner;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import unnamed.CaptureController;

public class CaptureActivity extends Activity {
    public CaptureController capture;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view is set as content before the controller is made, because the CaptureController
        // constructor hooks its listener and result callback onto this view's BarcodeView.
        DecoratedBarcodeView view = new DecoratedBarcodeView(this);
        setContentView(view);
        capture = new CaptureController(this, view);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // From Android 6 the permission is asked for at run time with request code 1, and the
        // camera stays closed until the answer comes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, 1);
        } else {
            capture.onResume();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty grantResults, as when the request is interrupted, counts as a refusal and
        // closes the screen; the request code is not checked.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            capture.onResume();
        } else {
            finish();
        }
    }

    @Override
    protected void onPause() {
        // The controller pauses before the activity does, stopping the idle timer and handing the
        // camera to BarcodeView.pause to close.
        capture.onPause();
        super.onPause();
    }
}
