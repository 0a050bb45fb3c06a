/*
 * The base of the terminal's screens: an AppCompatActivity that also hands out its back-press
 * dispatcher under getBackDispatcher and its action bar as an ActionBarDelegate.
 */
package unnamed;

import androidx.activity.OnBackPressedDispatcher;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.ActionBarOverlayLayout;
import androidx.appcompat.widget.Toolbar;

public class BaseActivity extends AppCompatActivity {

    public final OnBackPressedDispatcher getBackDispatcher() {
        return getOnBackPressedDispatcher();
    }

    /** Null when the window has no action bar. */
    public final ActionBarDelegate getActionBarDelegate() {
        ActionBar actionBar = getSupportActionBar();
        Toolbar toolbar = findViewById(androidx.appcompat.R.id.action_bar);
        if (actionBar == null || toolbar == null) return null;
        ActionBarOverlayLayout overlay = findViewById(androidx.appcompat.R.id.decor_content_parent);
        return new ActionBarDelegate(new ToolbarWrapper(actionBar, toolbar), overlay);
    }
}
