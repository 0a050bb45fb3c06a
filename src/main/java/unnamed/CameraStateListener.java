/*
 * Camera events of the capture screen's BarcodeView: a sized preview redraws the viewfinder, an
 * error shows the capture screen's message, and a closed camera drops the viewfinder's points.
 */
package unnamed;

public final class CameraStateListener {
    public final CaptureController capture;

    public CameraStateListener(CaptureController capture) {
        this.capture = capture;
    }

    public void onPreviewSized() {
        capture.scannerView.viewfinder.invalidate();
    }

    public void onCameraError(Exception error) {
        capture.showError(error);
    }

    public void onCameraClosed() {
        capture.scannerView.viewfinder.possibleResultPoints.clear();
    }
}
