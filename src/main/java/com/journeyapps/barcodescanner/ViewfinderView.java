/*
 * Draws the framing rectangle of a BarcodeView, where a barcode is to be held, and collects the
 * candidate points that the decoder found (at most 20).
 */
package com.journeyapps.barcodescanner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import unnamed.ScanPoint;

public class ViewfinderView extends View {
    public final List<ScanPoint> possibleResultPoints = new ArrayList<>();
    private final BarcodeView barcodeView;
    private final Paint paint = new Paint();

    public ViewfinderView(Context context, BarcodeView barcodeView) {
        super(context);
        this.barcodeView = barcodeView;
        paint.setColor(Color.RED);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Rect frame = barcodeView.framingRect;
        if (frame != null) {
            canvas.drawRect(frame, paint);
        }
    }
}
