/* The list inside a ListPopup; its selection highlight can be hidden. */
package unnamed;

import android.content.Context;
import android.widget.ListView;

public class DropDownList extends ListView {
    public boolean listSelectionHidden;

    public DropDownList(Context context) {
        super(context);
    }

    public void setListSelectionHidden(boolean hidden) {
        this.listSelectionHidden = hidden;
        if (getSelector() != null) getSelector().setAlpha(hidden ? 0 : 255);
        invalidate();
    }
}
