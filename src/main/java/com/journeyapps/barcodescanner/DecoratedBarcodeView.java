/*
 * The capture screen's content: the camera view (a) under its viewfinder (b).
 */
package com.journeyapps.barcodescanner;

import android.content.Context;
import android.widget.FrameLayout;

public class DecoratedBarcodeView extends FrameLayout {
    public final BarcodeView a;
    public final ViewfinderView b;

    public DecoratedBarcodeView(Context context) {
        super(context);
        a = new BarcodeView(context);
        b = new ViewfinderView(context, a);
        addView(a, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(b, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
