/*
 * Runs a camera scan from end to end: BarList starts the scan, the barcode library's
 * CaptureActivity is built from that same intent, NV21 preview frames made here are pushed into
 * its shadow camera, and the result is handed back to BarList. Setup registers a back camera and
 * grants the camera permission before any activity is built, because the capture screen opens the
 * camera while it is being set up. One test checks that an EAN-13 frame ends as a listed code; the
 * other checks that a blank frame gives no result.
 */
package com.teltaria.dataterminal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.EAN13Writer;
import com.journeyapps.barcodescanner.CaptureActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class CameraScanTest {
    ActivityController<BarList> barListController;
    BarList barList;
    ActivityController<CaptureActivity> captureController;
    CaptureActivity capture;
    /**
     * The intent BarList started; it is reused when the result is delivered, so the request code
     * matches.
     */
    Intent scan;

    @Before
    public void scanFromBarList() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        BarList.dbHelper = null;
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // The 90-degree orientation is what frame assumes when it lays the bars across the sensor
        // rows.
        back.orientation = 90;
        // Registers the back camera as id 0.
        ShadowCamera.addCameraInfo(0, back);
        // Granting the permission first lets the capture screen open the camera without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        barListController = Robolectric.buildActivity(BarList.class).setup();
        barList = barListController.get();
        // The quantity box is off, so a decoded code is recorded without opening EditNum.
        barList.checkNum.setChecked(false);
        barList.scanClick(null);
        scan = shadowOf(barList).getNextStartedActivityForResult().intent;
        // Checks that the scan intent resolves in this package to CaptureActivity, which is then
        // built directly.
        assertEquals(CaptureActivity.class.getName(), scan.resolveActivity(barList.getPackageManager()).getClassName());
        // Built from a copy of the scan intent, so the kept scan intent is not changed by the
        // capture activity.
        captureController = Robolectric.buildActivity(CaptureActivity.class, new Intent(scan)).setup();
        capture = captureController.get();
    }

    @After
    public void close() {
        // The capture controller is taken down only when the activity is not already destroyed.
        if (!capture.isDestroyed()) captureController.pause().stop().destroy();
        barListController.pause().stop().destroy();
        BarList.dbHelper = null;
    }

    /**
     * A 640x480 NV21 preview frame of a back camera turned by 90 degrees: the EAN-13 bars run
     * across the sensor's rows so that they stand upright on the portrait screen.
     */
    static byte[] frame(String ean) {
        int width = 640, height = 480;
        // 640 × 480 × 3 / 2 = 460800 bytes: 307200 luma bytes followed by 153600 interleaved
        // chroma bytes.
        byte[] data = new byte[width * height * 3 / 2];
        java.util.Arrays.fill(data, (byte) 200);
        // 128 is neutral chroma, so the frame stays grey and only luma carries the bars.
        java.util.Arrays.fill(data, width * height, data.length, (byte) 128);
        if (ean != null) {
            // A one-row matrix is enough, since each sensor row only needs to know whether its bar
            // column is dark.
            BitMatrix bars = new EAN13Writer().encode(ean, BarcodeFormat.EAN_13, 240, 1);
            // Centres the code on the 480-pixel-wide portrait screen; for a 240-wide matrix left
            // is 120.
            int left = 240 - bars.getWidth() / 2;
            for (int y = 0; y < height; y++) {
                // Sensor row y becomes screen column 479 − y, shifted by left; with left 120, rows
                // 359 down to 120 map to matrix columns 0 to 239.
                int screenX = height - 1 - y - left;
                // Columns 220 to 419 give each bar 200 pixels of height on the screen.
                for (int x = 220; x < 420; x++) {
                    // Luma 10 against a background of 200 makes a dark bar.
                    if (screenX >= 0 && screenX < bars.getWidth() && bars.get(screenX, 0)) data[y * width + x] = 10;
                }
            }
        }
        return data;
    }

    /** Shows the frame to the camera whenever a frame is asked for, for up to five seconds. */
    void feed(byte[] frame) throws InterruptedException {
        ShadowCamera camera = shadowOf(capture.capture.scannerView.barcodeView.cameraManager.cameraState.camera);
        // 250 rounds with a 20 ms sleep make the five-second limit; the loop ends early once the
        // capture activity is finishing.
        for (int i = 0; i < 250 && !capture.isFinishing(); i++) {
            camera.invokePreviewCallback(frame);
            // Idling lets whatever the frame caused on the main thread run, including finishing
            // with a result.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void anEan13FrameIsDecodedAndListed() throws InterruptedException {
        feed(frame("4006381333931"));
        // Finishing is how the capture activity reports that it decoded the frame.
        assertTrue(capture.isFinishing());
        ShadowActivity result = shadowOf(capture);
        assertEquals(Activity.RESULT_OK, result.getResultCode());
        assertEquals("EAN_13", result.getResultIntent().getStringExtra("SCAN_RESULT_FORMAT"));
        // Delivers the capture result to BarList as a real return from the started activity would.
        shadowOf(barList).receiveResult(scan, result.getResultCode(), result.getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        android.database.Cursor row = (android.database.Cursor) barList.listView.getAdapter().getItem(0);
        // The decoded code becomes the first row of the list.
        assertEquals("4006381333931", row.getString(row.getColumnIndex("code")));
    }

    @Test
    public void aFrameWithoutABarcodeGivesNoResult() throws InterruptedException {
        feed(frame(null));
        // With no bars, all 250 frames pass without the activity finishing or setting a result.
        assertFalse(capture.isFinishing());
        assertEquals(null, shadowOf(capture).getResultIntent());
    }
}
