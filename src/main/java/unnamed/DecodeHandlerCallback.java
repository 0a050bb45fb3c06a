/*
 * Handles Handler messages in one of two modes chosen by the mode byte. Mode 0 drives autofocus on
 * a FocusController, and any other mode decodes barcodes for a DecodeWorker. For a decode message,
 * the preview frame is rotated and the worker's crop rectangle is cut out as a luminance image.
 * That image is passed to the worker's reader. The outcome goes to the worker's result handler as
 * either a success message carrying a ScanResult or a failure message, followed by the candidate
 * points mapped back to frame coordinates.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.teltaria.dataterminal.R;

import java.util.ArrayList;
import java.util.Iterator;

public final class DecodeHandlerCallback implements Handler.Callback {
    /**
     * Selects the branch in handleMessage: 0 expects target to be a FocusController, and any other
     * value expects a DecodeWorker; a mismatch fails with ClassCastException.
     */
    public final byte mode;
    public final Object target;

    public DecodeHandlerCallback(Object target, byte mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override // android.os.Handler.Callback
    public final boolean handleMessage(Message message) {
        switch (this.mode) {
            case 0:
                FocusController focusController = (FocusController) this.target;
                // Only message code 1 is consumed here; returning false for any other code lets
                // the Handler fall back to its own handleMessage.
                if (message.what != 1) {
                    return false;
                }
                focusController.focus();
                return true;
            default:
                DecodeWorker worker = (DecodeWorker) this.target;
                ActivityCallback callback = worker.callback;
                ConnectionManager camera = worker.camera;
                int what = message.what;
                if (what == R.id.zxing_decode) {
                    PreviewFrame frame = (PreviewFrame) message.obj;
                    Handler handler = worker.resultHandler;
                    long currentTimeMillis = System.currentTimeMillis();
                    Rect rect = worker.cropRect;
                    // Stores the crop on the frame so that later steps, including the point
                    // translation below, read it from the frame.
                    frame.cropRect = rect;
                    RawImage image = frame.image;
                    LuminanceImage source = null;
                    int imageWidth = image.width;
                    // Without a crop rectangle no image is built, result stays null and a failure
                    // message is sent.
                    if (rect != null) {
                        int rotation = frame.rotation;
                        byte[] data = image.data;
                        int imageHeight = image.height;
                        // Rotate the raw frame so that it matches the display orientation
                        if (rotation != 90) {
                            if (rotation != 180) {
                                // Rotations other than 90, 180 and 270 leave the image as it is.
                                if (rotation == 270) {
                                    // Uses the same column walk as the 90-degree case but fills
                                    // from the end, giving a counter-clockwise turn: a 2-wide,
                                    // 3-high frame with rows ab, cd, ef becomes the 3-wide rows
                                    // bdf and ace.
                                    int size = imageWidth * imageHeight;
                                    byte[] rotated = new byte[size];
                                    int out = size - 1;
                                    for (int x = 0; x < imageWidth; x++) {
                                        for (int y = imageHeight - 1; y >= 0; y--) {
                                            rotated[out] = data[y * imageWidth + x];
                                            out--;
                                        }
                                    }
                                    image = new RawImage(rotated, imageHeight, imageWidth);
                                }
                            } else {
                                // Reversing the whole buffer turns the frame by 180 degrees and
                                // keeps its width and height.
                                int size = imageWidth * imageHeight;
                                byte[] rotated = new byte[size];
                                int out = size - 1;
                                for (int index = 0; index < size; index++) {
                                    rotated[out] = data[index];
                                    out--;
                                }
                                image = new RawImage(rotated, imageWidth, imageHeight);
                            }
                        } else {
                            // Each source column, read from bottom to top, becomes one output row;
                            // this is a clockwise turn that swaps width and height, so rows ab,
                            // cd, ef become rows eca and fdb.
                            byte[] rotated = new byte[imageWidth * imageHeight];
                            int out = 0;
                            for (int x = 0; x < imageWidth; x++) {
                                for (int y = imageHeight - 1; y >= 0; y--) {
                                    rotated[out] = data[(y * imageWidth) + x];
                                    out++;
                                }
                            }
                            image = new RawImage(rotated, imageHeight, imageWidth);
                        }
                        // Copy the crop rectangle out of the rotated frame
                        Rect crop = frame.cropRect;
                        byte[] rotatedData = image.data;
                        int width = crop.width();
                        int height = crop.height();
                        int top = crop.top;
                        byte[] cropped = new byte[width * height];
                        int rowStride = image.width;
                        // Start of the crop in the rotated buffer: with a 480-wide image, left 40
                        // and top 100 it is 100*480+40 = 48040, and each row then advances by the
                        // stride. The crop must lie inside the rotated image, or arraycopy throws.
                        int offset = (top * rowStride) + crop.left;
                        for (int row = 0; row < height; row++) {
                            System.arraycopy(rotatedData, offset, cropped, row * width, width);
                            offset += rowStride;
                        }
                        source = new LuminanceImage(cropped, width, height, width, height);
                    }
                    DecodeResult result = null;
                    if (source != null) {
                        FrameDecoder decoder = worker.decoder;
                        DataPair bitmap = decoder.toBitmap(source);
                        BarcodeReader reader = decoder.reader;
                        // Points are cleared before each attempt, so the points copied below hold
                        // nothing from earlier frames.
                        decoder.points.clear();
                        try {
                            // The reader is initialised lazily, when it has no MultiFormatReader.
                            if (reader.multiFormatReader == null) {
                                reader.init(null);
                            }
                            // Any exception from decode is treated as no barcode and leaves result
                            // null; reset runs either way.
                            result = reader.decode(bitmap);
                        } catch (Exception e) {
                            // no barcode in this frame
                        } finally {
                            reader.reset();
                        }
                    }
                    if (result != null) {
                        Log.d("DecodeHandlerCallback", "Found barcode in " + (System.currentTimeMillis() - currentTimeMillis) + " ms");
                        if (handler != null) {
                            ScanResult scanResult = new ScanResult();
                            scanResult.result = result;
                            scanResult.frame = frame;
                            // The success message carries the ScanResult pairing the decoded
                            // result with its frame, plus an empty Bundle.
                            Message resultMessage = Message.obtain(handler, R.id.zxing_decode_succeeded, scanResult);
                            resultMessage.setData(new Bundle());
                            resultMessage.sendToTarget();
                        }
                    } else if (handler != null) {
                        Message.obtain(handler, R.id.zxing_decode_failed).sendToTarget();
                    }
                    if (handler != null) {
                        FrameDecoder decoder = worker.decoder;
                        ArrayList points = new ArrayList(decoder.points);
                        ArrayList translated = new ArrayList(points.size());
                        Iterator it = points.iterator();
                        while (it.hasNext()) {
                            ScanPoint point = (ScanPoint) it.next();
                            // Points are relative to the cropped image, so adding the crop's left
                            // and top moves them into rotated-frame coordinates: a point at (10,
                            // 20) with the crop at (40, 100) becomes (50, 120).
                            float x = point.x + frame.cropRect.left;
                            float y = point.y + frame.cropRect.top;
                            if (frame.mirrored) {
                                // Mirroring flips x against imageWidth, which is the width read
                                // before rotation.
                                x = imageWidth - x;
                            }
                            translated.add(new ScanPoint(x, y));
                        }
                        Message.obtain(handler, R.id.zxing_possible_result_points, translated).sendToTarget();
                    }
                    // Posted even when no result handler is set.
                    camera.handler.post(new PreviewRequestTask(camera, callback, (byte) 0));
                } else if (what == R.id.zxing_preview_failed) {
                    camera.handler.post(new PreviewRequestTask(camera, callback, (byte) 0));
                }
                return true;
        }
    }
}
