/*
 * A list shown in a PopupWindow below an anchor view. The list is made on the first showPopup; it
 * is dropDownWidth wide and shifted right by dropDownHorizontalOffset. A modal popup takes focus.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.PopupWindow;

public class ListPopup {
    public final Context context;
    public final PopupWindow popup;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final PopupResizeTask resizeTask = new PopupResizeTask(this);
    public View anchorView;
    public boolean modal;
    public AdapterView.OnItemClickListener itemClickListener;
    public DropDownList dropDownList;
    public ListAdapter adapter;
    public int dropDownWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    public int dropDownHorizontalOffset;

    public ListPopup(Context context, AttributeSet attrs, int defStyleAttr) {
        this.context = context;
        this.popup = new PopupWindow(context, attrs, defStyleAttr);
    }

    public void setAdapter(ListAdapter adapter) {
        this.adapter = adapter;
        if (dropDownList != null) dropDownList.setAdapter(adapter);
    }

    /** Sets the popup width so that its content, inside the background's padding, is width wide. */
    public void setContentWidth(int width) {
        Drawable background = popup.getBackground();
        if (background != null) {
            Rect padding = new Rect();
            background.getPadding(padding);
            dropDownWidth = padding.left + padding.right + width;
        } else {
            dropDownWidth = width;
        }
    }

    /** Shows the popup below anchorView, or moves and resizes it when it already shows. */
    public void showPopup() {
        if (dropDownList == null) {
            dropDownList = new DropDownList(context);
            dropDownList.setAdapter(adapter);
            dropDownList.setOnItemClickListener(itemClickListener);
            dropDownList.setFocusable(true);
            dropDownList.setFocusableInTouchMode(true);
            dropDownList.setOnScrollListener(new PopupScrollListener(this));
            popup.setContentView(dropDownList);
        }
        popup.setWidth(dropDownWidth);
        popup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setFocusable(modal);
        popup.setOutsideTouchable(!modal);
        if (popup.isShowing()) {
            popup.update(anchorView, dropDownHorizontalOffset, 0, dropDownWidth, -1);
        } else {
            popup.showAsDropDown(anchorView, dropDownHorizontalOffset, 0);
        }
    }

    public void dismiss() {
        popup.dismiss();
        handler.removeCallbacks(resizeTask);
    }
}
