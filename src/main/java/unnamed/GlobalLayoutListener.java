/*
 * Layout listeners chosen by kind. Kind 1 keeps a SpinnerPopup with its spinner: when the spinner
 * is no longer on screen the popup is dismissed, otherwise it is re-sized and re-placed.
 */
package unnamed;

import android.view.ViewTreeObserver;

public final class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final Object owner;
    public final byte kind;

    public GlobalLayoutListener(Object owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onGlobalLayout() {
        if (kind != 1) return;
        SpinnerPopup popup = (SpinnerPopup) owner;
        DropDownSpinner spinner = popup.spinner;
        if (!spinner.isAttachedToWindow() || !spinner.getGlobalVisibleRect(popup.tempRect)) {
            popup.dismiss();
        } else {
            popup.computeContentWidth();
            popup.showPopup();
        }
    }
}
