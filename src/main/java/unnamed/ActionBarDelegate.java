/*
 * The action bar of a BaseActivity: its toolbar wrapper, the overlay layout that holds it, and
 * its tabs (this terminal uses list navigation, never tabs).
 */
package unnamed;

import androidx.appcompat.widget.ActionBarOverlayLayout;

import java.util.ArrayList;

public final class ActionBarDelegate {
    public final NavigationHost decorToolbar;
    public final ActionBarOverlayLayout overlayLayout;
    public final ArrayList<Object> tabs = new ArrayList<>();
    public boolean hasEmbeddedTabs;
    public boolean homeAsUpSet;

    public ActionBarDelegate(NavigationHost decorToolbar, ActionBarOverlayLayout overlayLayout) {
        this.decorToolbar = decorToolbar;
        this.overlayLayout = overlayLayout;
    }

    public final void removeAllTabs() {
        tabs.clear();
    }
}
