/*
 * A FrameLayout that hosts a view implementing CollapsibleActionView. The view becomes its only
 * child, and a typed reference to it is kept.
 */
package unnamed;

import android.view.CollapsibleActionView;
import android.view.View;
import android.widget.FrameLayout;

public final class CollapsibleWrapper extends FrameLayout implements CollapsibleView {
    public final CollapsibleActionView collapsible;

    public CollapsibleWrapper(View view) {
        super(view.getContext());
        // The cast throws ClassCastException if the view does not implement CollapsibleActionView.
        this.collapsible = (CollapsibleActionView) view;
        this.addView(view);
    }
}
