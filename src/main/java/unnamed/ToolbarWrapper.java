/*
 * Wraps the action bar's toolbar: display options passed on to the action bar, the navigation
 * icons, the drop-down spinner of list navigation, made on demand, and what a home click
 * (ClickListener) passes on to the window.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.Window;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

public final class ToolbarWrapper implements NavigationHost {
    public final ActionBar actionBar;
    public final Toolbar toolbar;
    public int displayOptions;
    public Drawable navIcon;
    public final Drawable defaultNavIcon;
    public boolean listMode;
    public DropDownSpinner spinner;
    public CharSequence title;
    public Window.Callback windowCallback;
    public boolean menuPrepared;

    public ToolbarWrapper(ActionBar actionBar, Toolbar toolbar) {
        this.actionBar = actionBar;
        this.toolbar = toolbar;
        this.displayOptions = actionBar.getDisplayOptions();
        this.defaultNavIcon = toolbar.getNavigationIcon();
    }

    @Override
    public final void setDisplayOptions(int options) {
        this.displayOptions = options;
        actionBar.setDisplayOptions(options);
    }

    public final void ensureSpinner() {
        if (spinner == null) {
            spinner = new DropDownSpinner(toolbar.getContext());
            spinner.setLayoutParams(new Toolbar.LayoutParams(Toolbar.LayoutParams.WRAP_CONTENT,
                    Toolbar.LayoutParams.WRAP_CONTENT, android.view.Gravity.START | android.view.Gravity.CENTER_VERTICAL));
        }
    }
}
