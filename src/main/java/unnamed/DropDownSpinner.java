/* A Spinner whose drop-down popup (SpinnerPopup, opened by a click) is sized from popupWidth and its items. */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;

/**
 * Opens a SpinnerPopup in place of the built-in dialog: setAdapter gives the popup a wrapped copy
 * of the adapter, performClick shows it with the spinner's text direction and alignment, and
 * measureContentWidth sizes its content.
 */
public class DropDownSpinner extends Spinner {
    /**
     * Scratch rect for the background padding, reused on each measure.
     */
    public final Rect tempRect = new Rect();
    /** WRAP_CONTENT, MATCH_PARENT or a width in pixels. */
    public int popupWidth = ViewGroup.LayoutParams.WRAP_CONTENT;

    public final SpinnerPopup popup;

    public DropDownSpinner(Context context) {
        super(context, MODE_DIALOG);
        popup = new SpinnerPopup(this, context, null, android.R.attr.spinnerStyle);
    }

    @Override
    public void setAdapter(SpinnerAdapter adapter) {
        super.setAdapter(adapter);
        popup.setAdapter(new SpinnerAdapterWrapper(adapter));
    }

    @Override
    public boolean performClick() {
        // A click while the popup is already showing does nothing; true reports the click as
        // handled either way.
        if (!popup.popup.isShowing()) {
            popup.show(getTextDirection(), getTextAlignment());
        }
        return true;
    }

    /**
     * The widest of up to 15 item views around the selection, plus the background's horizontal
     * padding; 0 with no adapter.
     */
    public int measureContentWidth(SpinnerAdapter adapter, Drawable background) {
        if (adapter == null) return 0;
        int width = 0;
        View itemView = null;
        int itemType = 0;
        int widthSpec = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.UNSPECIFIED);
        int heightSpec = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.UNSPECIFIED);
        // The window starts at the selection, or 0 when nothing is selected (-1), and spans up to
        // 15 items. If fewer remain, start moves back to fill the window. For example, with 20
        // items and item 12 selected, end is 20 and start becomes 12 - 7 = 5.
        int start = Math.max(0, getSelectedItemPosition());
        int end = Math.min(adapter.getCount(), start + 15);
        start = Math.max(0, start - (15 - (end - start)));
        for (int i = start; i < end; i++) {
            int type = adapter.getItemViewType(i);
            // A convert view is reused only among items of the same view type; a new type drops
            // it.
            if (type != itemType) {
                itemType = type;
                itemView = null;
            }
            itemView = adapter.getView(i, itemView, this);
            if (itemView.getLayoutParams() == null) {
                itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            itemView.measure(widthSpec, heightSpec);
            width = Math.max(width, itemView.getMeasuredWidth());
        }
        if (background != null) {
            background.getPadding(tempRect);
            width += tempRect.left + tempRect.right;
        }
        return width;
    }
}
