/*
 * Listens to scrolling in a ListPopup's list. When the user starts touch-scrolling, any
 * pending resize task is cancelled and the resize is run at once.
 */
package unnamed;

import android.widget.AbsListView;
import android.widget.PopupWindow;

public final class PopupScrollListener implements AbsListView.OnScrollListener {
    public final ListPopup dropDown;

    public PopupScrollListener(ListPopup dropDown) {
        this.dropDown = dropDown;
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        ListPopup owner = this.dropDown;
        PopupResizeTask resizeTask = owner.resizeTask;
        PopupWindow window = owner.popup;
        // While touch-scrolling, resize the popup unless input method mode is "not needed"
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL && window.getInputMethodMode() != PopupWindow.INPUT_METHOD_NOT_NEEDED && window.getContentView() != null) {
            // Removing the pending callback before running the task stops it from running a second
            // time later from the handler queue.
            owner.handler.removeCallbacks(resizeTask);
            resizeTask.run();
        }
    }
}
