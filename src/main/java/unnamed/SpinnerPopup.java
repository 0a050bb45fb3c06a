/*
 * A drop-down popup for a DropDownSpinner that sizes and positions itself relative to the spinner.
 * It shows a single-choice list with the spinner's current item selected and checked. On the first
 * show it hooks a global-layout listener onto the spinner. show calls computeContentWidth before
 * showPopup, so the width and horizontal offset are updated first.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.PopupWindow;

public final class SpinnerPopup extends ListPopup implements PopupDelegate {

    public CharSequence promptText;
    public int horizontalOffset;
    public SpinnerAdapterWrapper spinnerAdapter;
    public final Rect tempRect = new Rect();
    public final DropDownSpinner spinner;

    /**
     * The spinner is both anchor and owner, and the popup is modal and focusable, so it takes
     * input focus while open.
     */
    public SpinnerPopup(DropDownSpinner spinner, Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.spinner = spinner;
        this.anchorView = spinner;
        this.modal = true;
        this.popup.setFocusable(true);
        this.itemClickListener = new ItemClickListener(this, (byte) 0);
    }

    @Override
    public final void setPromptText(CharSequence charSequence) {
        this.promptText = charSequence;
    }

    @Override
    public final void setHorizontalOffset(int offset) {
        this.horizontalOffset = offset;
    }

    @Override
    public final void setAdapter(ListAdapter listAdapter) {
        super.setAdapter(listAdapter);
        // Because of this cast, any adapter passed here must be a SpinnerAdapterWrapper, which
        // computeContentWidth later measures.
        this.spinnerAdapter = (SpinnerAdapterWrapper) listAdapter;
    }

    @Override
    public final void show(int textDirection, int textAlignment) {
        // This is captured before showPopup so the listener setup below runs only when the popup
        // goes from hidden to shown, not on every re-show.
        final boolean wasShowing = this.popup.isShowing();
        this.computeContentWidth();
        this.popup.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
        this.showPopup();
        this.dropDownList.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        this.dropDownList.setTextDirection(textDirection);
        this.dropDownList.setTextAlignment(textAlignment);
        final DropDownSpinner spinnerView = this.spinner;
        int position = spinnerView.getSelectedItemPosition();
        final DropDownList list = this.dropDownList;
        // Selection is synced only when the popup really opened and has a list. Since choice mode
        // was just set to single, the spinner's current item is also checked.
        if (this.popup.isShowing() && list != null) {
            list.setListSelectionHidden(false);
            list.setSelection(position);
            if (list.getChoiceMode() != AbsListView.CHOICE_MODE_NONE) {
                list.setItemChecked(position, true);
            }
        }
        if (!wasShowing) {
            final ViewTreeObserver viewTreeObserver = spinnerView.getViewTreeObserver();
            if (viewTreeObserver != null) {
                // The same layout listener instance goes to the DismissListener, tying it to this
                // popup's dismissal.
                final GlobalLayoutListener onGlobalLayoutListener = new GlobalLayoutListener(this, (byte) 1);
                viewTreeObserver.addOnGlobalLayoutListener(onGlobalLayoutListener);
                this.popup.setOnDismissListener(new DismissListener(this, onGlobalLayoutListener));
            }
        }
    }

    @Override
    public final CharSequence getPromptText() {
        return this.promptText;
    }

    public final void computeContentWidth() {
        final PopupWindow popupWindow = this.popup;
        final Drawable background = popupWindow.getBackground();
        // The spinner's own tempRect is used as scratch space, and the padding written here is
        // read again by the wrap-content cap below. With no background both sides are zeroed, so
        // the cap uses the full screen width.
        final Rect tempRect = spinner.tempRect;
        int paddingOffset;
        if (background != null) {
            background.getPadding(tempRect);
            if (LayoutUtils.atLeastApi27) {
                paddingOffset = 1;
            } else {
                paddingOffset = 0;
            }
            // In right-to-left layout (direction 1) the offset is the background's right padding;
            // otherwise it is minus the left padding, which shifts the popup left by that amount.
            if (spinner.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
                paddingOffset = tempRect.right;
            } else {
                paddingOffset = -tempRect.left;
            }
        } else {
            tempRect.right = 0;
            tempRect.left = 0;
            paddingOffset = 0;
        }
        final int paddingLeft = spinner.getPaddingLeft();
        final int paddingRight = spinner.getPaddingRight();
        final int width = spinner.getWidth();
        final int popupWidth = spinner.popupWidth;
        // WRAP_CONTENT measures the items, caps the result at screen width minus background
        // padding, and never goes below the spinner's inner width. For example, a screen 1080 wide
        // with padding 8+8 gives a cap of 1064, so a measured 1200 becomes 1064, while a spinner
        // 300 wide with padding 10+10 only forces at least 280.
        if (popupWidth == ViewGroup.LayoutParams.WRAP_CONTENT) {
            int contentWidth = spinner.measureContentWidth(this.spinnerAdapter, popupWindow.getBackground());
            final int widthPixels = spinner.getContext().getResources().getDisplayMetrics().widthPixels;
            final int left = tempRect.left;
            final int right = tempRect.right;
            int max = widthPixels - left - right;
            if (contentWidth > max) {
                contentWidth = max;
            }
            this.setContentWidth(Math.max(contentWidth, width - paddingLeft - paddingRight));
        } else if (popupWidth == ViewGroup.LayoutParams.MATCH_PARENT) {
            this.setContentWidth(width - paddingLeft - paddingRight);
        } else {
            // Any other popupWidth is used as an explicit pixel width.
            this.setContentWidth(popupWidth);
        }
        int popupOffset;
        if (LayoutUtils.atLeastApi27) {
            popupOffset = 1;
        } else {
            popupOffset = 0;
        }
        // Right-to-left places the popup's right edge near the spinner's inner right edge.
        // Left-to-right starts from paddingLeft; for example, paddingLeft 10, horizontalOffset 0
        // and background left padding 8 give an offset of 2.
        if (spinner.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            popupOffset = width - paddingRight - this.dropDownWidth - this.horizontalOffset + paddingOffset;
        } else {
            popupOffset = paddingLeft + this.horizontalOffset + paddingOffset;
        }
        this.dropDownHorizontalOffset = popupOffset;
    }
}
