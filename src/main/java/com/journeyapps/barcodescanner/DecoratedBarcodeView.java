/*
 * The capture screen's content: the camera view under its viewfinder.
 */
package com.journeyapps.barcodescanner;

import android.content.Context;
import android.widget.FrameLayout;

public class DecoratedBarcodeView extends FrameLayout {
    public final BarcodeView barcodeView;
    public final ViewfinderView viewfinder;

    public DecoratedBarcodeView(Context context) {
        super(context);
        // The viewfinder keeps a reference to the camera view so that it can read the framing
        // rectangle when it draws.
        barcodeView = new BarcodeView(context);
        viewfinder = new ViewfinderView(context, barcodeView);
        // The camera view is added first and the viewfinder second, so the viewfinder is drawn
        // over it; both fill the whole layout.
        addView(barcodeView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(viewfinder, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
