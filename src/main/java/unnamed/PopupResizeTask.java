/*
 * Grows a ListPopup to show more rows: when its list holds more items than it shows, the input
 * method is set not needed (freeing the screen it takes) and the popup is shown again.
 */
package unnamed;

import android.widget.PopupWindow;

public final class PopupResizeTask implements Runnable {
    public final ListPopup owner;

    public PopupResizeTask(ListPopup owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        DropDownList list = owner.dropDownList;
        if (list != null && list.isAttachedToWindow() && list.getCount() > list.getChildCount()) {
            owner.popup.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
            owner.showPopup();
        }
    }
}
