/* When a SpinnerPopup closes, removes its layout listener from the spinner. */
package unnamed;

import android.view.ViewTreeObserver;
import android.widget.PopupWindow;

/**
 * Without this, the popup's global-layout listener would keep firing on the spinner's view tree
 * after the popup closes. onDismiss detaches it so later layout passes no longer re-size or
 * re-place a dismissed popup.
 */
public final class DismissListener implements PopupWindow.OnDismissListener {
    public final SpinnerPopup popup;
    public final ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    public DismissListener(SpinnerPopup popup, ViewTreeObserver.OnGlobalLayoutListener layoutListener) {
        this.popup = popup;
        this.layoutListener = layoutListener;
    }

    @Override
    public void onDismiss() {
        ViewTreeObserver observer = popup.spinner.getViewTreeObserver();
        if (observer != null) observer.removeOnGlobalLayoutListener(layoutListener);
    }
}
