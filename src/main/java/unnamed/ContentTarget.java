/* The view an input connection commits content to. */
package unnamed;

import android.view.View;

public final class ContentTarget {
    public final View view;

    public ContentTarget(View view) {
        this.view = view;
    }
}
