/*
 * The capture screen's camera view: opens the camera, works out the framing rectangle once both
 * the view's size and the preview's size are known (BarcodeViewHandlerCallback mode 1), starts
 * the preview and decodes its frames on a thread of their own until a result comes (mode 0).
 * The preview picture itself is not drawn; only the viewfinder's frame is.
 *
 * cameraManager is null while paused; decodeMode is 1 (none) or 2 (single); surfaceRect is the
 * scaled preview on screen; framingRect lies on screen and previewFramingRect is it in preview
 * pixels; framingRectSize is a fixed framing size or null; marginFraction is the margin around the
 * framing rectangle, as a fraction of the shorter side.
 */
package com.journeyapps.barcodescanner;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;

import com.teltaria.dataterminal.R;

import unnamed.ActivityCallback;
import unnamed.BarcodeViewHandlerCallback;
import unnamed.Cache;
import unnamed.CameraStateListener;
import unnamed.Client;
import unnamed.ConnectionManager;
import unnamed.DataPair;
import unnamed.DecodeHandlerCallback;
import unnamed.DecodeWorker;
import unnamed.FocusController;
import unnamed.FrameConfig;
import unnamed.FrameDecoder;
import unnamed.FrameSize;
import unnamed.OneShotPreviewHandler;
import unnamed.PreviewRequestTask;
import unnamed.ScalingStrategy;

public class BarcodeView extends View {
    public ConnectionManager cameraManager;
    public int decodeMode = 1;
    public DataPair resultCallback;
    public CameraStateListener stateListener;
    public FrameConfig frameConfig;
    public FrameSize containerSize;
    public FrameSize previewSize;
    public FrameSize framingRectSize;
    public Rect surfaceRect;
    public Rect framingRect;
    public Rect previewFramingRect;
    public double marginFraction = 0.1;
    public DecodeWorker worker;
    public FocusController focus;
    public final Handler stateHandler = new Handler(Looper.getMainLooper(), new BarcodeViewHandlerCallback(this, (byte) 1));
    public final Handler resultHandler = new Handler(Looper.getMainLooper(), new BarcodeViewHandlerCallback(this, (byte) 0));

    public BarcodeView(Context context) {
        super(context);
    }

    /** Opens the back camera and reports its preview size, turned as the display shows it. */
    public void resume() {
        if (cameraManager != null) {
            return;
        }
        ConnectionManager manager = new ConnectionManager();
        manager.handler = new Handler(Looper.getMainLooper());
        manager.session = new Client();
        manager.cameraState = new Cache();
        cameraManager = manager;
        try {
            Camera camera = Camera.open();
            if (camera == null) {
                throw new RuntimeException("No back camera");
            }
            manager.cameraState.camera = camera;
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(0, info);
            int display = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation() * 90;
            int rotation = (info.orientation - display + 360) % 360;
            camera.setDisplayOrientation(rotation);
            Camera.Size size = camera.getParameters().getPreviewSize();
            manager.cameraState.previewCallback = new OneShotPreviewHandler(size.width, size.height, rotation);
            manager.connected = true;
            FrameSize preview = rotation % 180 == 0 ? new FrameSize(size.width, size.height) : new FrameSize(size.height, size.width);
            Message.obtain(stateHandler, R.id.zxing_prewiew_size_ready, preview).sendToTarget();
        } catch (RuntimeException e) {
            Message.obtain(stateHandler, R.id.zxing_camera_error, e).sendToTarget();
        }
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        containerSize = new FrameSize(width, height);
        frameConfig = new FrameConfig(containerSize, new ScalingStrategy());
        if (previewSize != null) {
            Message.obtain(stateHandler, R.id.zxing_prewiew_size_ready, previewSize).sendToTarget();
        }
    }

    /** Starts the preview, focusing and, while a result is wanted, decoding, once the framing is known. */
    public void startPreviewIfReady() {
        ConnectionManager manager = cameraManager;
        if (manager == null || previewFramingRect == null || manager.cameraState.previewing) {
            return;
        }
        manager.cameraState.camera.startPreview();
        manager.cameraState.previewing = true;
        focus = new FocusController(manager.cameraState.camera);
        focus.focus();
        if (resultCallback != null && decodeMode != 1) {
            DecodeWorker decodeWorker = new DecodeWorker();
            HandlerThread thread = new HandlerThread("Decoder");
            thread.start();
            decodeWorker.handler = new Handler(thread.getLooper(), new DecodeHandlerCallback(decodeWorker, (byte) 1));
            decodeWorker.camera = manager;
            decodeWorker.cropRect = previewFramingRect;
            decodeWorker.decoder = new FrameDecoder();
            decodeWorker.resultHandler = resultHandler;
            decodeWorker.callback = new ActivityCallback(decodeWorker, (byte) 7);
            worker = decodeWorker;
            manager.handler.post(new PreviewRequestTask(manager, decodeWorker.callback, (byte) 0));
        }
    }

    /** Stops decoding. */
    public void stopDecoding() {
        if (worker != null) {
            worker.handler.getLooper().quit();
            worker = null;
        }
    }

    /** Pauses: stops decoding and focusing, and closes the camera on its own thread. */
    public void pause() {
        stopDecoding();
        if (focus != null) {
            focus.stop();
            focus = null;
        }
        ConnectionManager manager = cameraManager;
        if (manager == null) {
            return;
        }
        cameraManager = null;
        manager.connected = false;
        manager.session.register(() -> {
            Cache cache = manager.cameraState;
            if (cache.camera != null) {
                if (cache.previewing) {
                    cache.camera.stopPreview();
                    cache.previewing = false;
                }
                cache.camera.release();
                cache.camera = null;
            }
            Message.obtain(stateHandler, R.id.zxing_camera_closed).sendToTarget();
            manager.session.handler.getLooper().quitSafely();
        });
    }
}
