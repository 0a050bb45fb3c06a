/*
 * Routes messages for a BarcodeView in one of two modes set by the mode byte. Mode 0 receives
 * decode output: a ScanResult is handed to the capture controller, which also stops its idle
 * timer, and candidate points are added to the viewfinder's list. Any other mode receives camera
 * events. Once the preview size is known, it computes the on-screen surface, the framing rectangle
 * and that rectangle in preview pixels. It also forwards camera errors and closing to the state
 * listener.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.teltaria.dataterminal.R;
import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.journeyapps.barcodescanner.ViewfinderView;

import java.util.List;

public final class BarcodeViewHandlerCallback implements Handler.Callback {
    public final byte mode;
    public final BarcodeView view;

    public BarcodeViewHandlerCallback(BarcodeView barcodeView, byte mode) {
        this.mode = mode;
        this.view = barcodeView;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        switch (mode) {
            case 0:
                BarcodeView barcodeView = view;
                if (msg.what == R.id.zxing_decode_succeeded) {
                    ScanResult scanResult = (ScanResult) msg.obj;
                    if (scanResult != null) {
                        DataPair resultCallback = barcodeView.resultCallback;
                        // Results pass only while a callback is set and decodeMode is not 1. In
                        // mode 2, the first result resets both and stops decoding, so this check
                        // drops every later result.
                        if (resultCallback != null && barcodeView.decodeMode != 1) {
                            ScanCallback scanCallback = (ScanCallback) resultCallback.first;
                            ((CaptureController) scanCallback.owner).scannerView.barcodeView.pause();
                            IdleTimer idleTimer = ((CaptureController) scanCallback.owner).idleTimer;
                            // running is read and stop is called under the timer's own lock.
                            synchronized (idleTimer) {
                                if (idleTimer.running) {
                                    idleTimer.stop();
                                }
                            }
                            ((CaptureController) scanCallback.owner).handler.post(new ResultTask(scanCallback, scanResult, (byte) 1));
                            // A single scan stops decoding after the first result
                            if (barcodeView.decodeMode == 2) {
                                barcodeView.decodeMode = 1;
                                barcodeView.resultCallback = null;
                                barcodeView.stopDecoding();
                            }
                        }
                    }
                } else if (msg.what != R.id.zxing_decode_failed) {
                    if (msg.what != R.id.zxing_possible_result_points) {
                        return false;
                    }
                    List<ScanPoint> list = (List<ScanPoint>) msg.obj;
                    DataPair resultCallback2 = barcodeView.resultCallback;
                    if (resultCallback2 != null && barcodeView.decodeMode != 1) {
                        for (ScanPoint point : list) {
                            ViewfinderView viewfinder = ((DecoratedBarcodeView) resultCallback2.second).viewfinder;
                            // The viewfinder list is capped at 20 points; extra points in this or
                            // later messages are dropped.
                            if (viewfinder.possibleResultPoints.size() < 20) {
                                viewfinder.possibleResultPoints.add(point);
                            }
                        }
                    }
                }
                // Success and failure messages both count as handled; only unknown codes return
                // false.
                return true;
            default:
                BarcodeView barcodeView2 = view;
                CameraStateListener stateListener = barcodeView2.stateListener;
                if (msg.what == R.id.zxing_prewiew_size_ready) {
                    FrameSize previewSize = (FrameSize) msg.obj;
                    barcodeView2.previewSize = previewSize;
                    FrameSize containerSize = barcodeView2.containerSize;
                    // Without the container size the preview size is only stored and nothing is
                    // computed.
                    if (containerSize == null) {
                        return true;
                    }
                    if (previewSize != null) {
                        FrameConfig frameConfig = barcodeView2.frameConfig;
                        if (frameConfig != null) {
                            int previewWidth = previewSize.width;
                            int previewHeight = previewSize.height;
                            int containerWidth = containerSize.width;
                            int containerHeight = containerSize.height;
                            Rect surface = frameConfig.strategy.scale(previewSize, frameConfig.size);
                            // An empty surface skips the framing computation but still triggers
                            // requestLayout and startPreviewIfReady().
                            if (surface.width() > 0 && surface.height() > 0) {
                                barcodeView2.surfaceRect = surface;
                                Rect container = new Rect(0, 0, containerWidth, containerHeight);
                                Rect framingRect = new Rect(container);
                                framingRect.intersect(surface);
                                if (barcodeView2.framingRectSize != null) {
                                    FrameSize framingSize = barcodeView2.framingRectSize;
                                    // A fixed framing size is centred inside the visible area and
                                    // never enlarges it: a width of 1000 with a size of 600 insets
                                    // 200 per side, and a size of 1200 insets 0.
                                    int insetX = Math.max(0, (framingRect.width() - framingSize.width) / 2);
                                    int insetY = Math.max(0, (framingRect.height() - framingSize.height) / 2);
                                    framingRect.inset(insetX, insetY);
                                } else {
                                    // Otherwise the area shrinks by marginFraction of its shorter
                                    // side and is cut to a square if it is taller than wide:
                                    // 1080x1920 with marginFraction 0.1 is inset by 108 to
                                    // 864x1704, then 420 comes off the top and bottom, giving
                                    // 864x864.
                                    int min = (int) Math.min(framingRect.width() * barcodeView2.marginFraction, framingRect.height() * barcodeView2.marginFraction);
                                    framingRect.inset(min, min);
                                    if (framingRect.height() > framingRect.width()) {
                                        framingRect.inset(0, (framingRect.height() - framingRect.width()) / 2);
                                    }
                                }
                                barcodeView2.framingRect = framingRect;
                                Rect onSurface = new Rect(barcodeView2.framingRect);
                                // The framing rectangle is made relative to the surface, then
                                // scaled to preview pixels with integer division: left 108 on a
                                // 1080-wide surface with a 480-wide preview becomes 48.
                                onSurface.offset(-surface.left, -surface.top);
                                Rect inPreview = new Rect((onSurface.left * previewWidth) / surface.width(), (onSurface.top * previewHeight) / surface.height(), (onSurface.right * previewWidth) / surface.width(), (onSurface.bottom * previewHeight) / surface.height());
                                barcodeView2.previewFramingRect = inPreview;
                                // A result that rounds to zero width or height clears both
                                // rectangles instead of notifying the listener.
                                if (inPreview.width() <= 0 || inPreview.height() <= 0) {
                                    barcodeView2.previewFramingRect = null;
                                    barcodeView2.framingRect = null;
                                    Log.w("BarcodeView", "Preview frame is too small");
                                } else {
                                    stateListener.onPreviewSized();
                                }
                            }
                            barcodeView2.requestLayout();
                            barcodeView2.startPreviewIfReady();
                            return true;
                        }
                    }
                    // Reached when the preview size or frame config is missing: all three
                    // rectangles are cleared and false is returned.
                    barcodeView2.previewFramingRect = null;
                    barcodeView2.framingRect = null;
                    barcodeView2.surfaceRect = null;
                    ScanLog.report("containerSize or previewSize is not set yet");
                } else if (msg.what == R.id.zxing_camera_error) {
                    Exception exception = (Exception) msg.obj;
                    // Errors are handled only while the camera is open, and pause() runs before the
                    // listener hears of the error.
                    if (barcodeView2.cameraManager != null) {
                        barcodeView2.pause();
                        stateListener.onCameraError(exception);
                    }
                } else if (msg.what == R.id.zxing_camera_closed) {
                    stateListener.onCameraClosed();
                }
                return false;
        }
    }
}
