/*
 * The base of the terminal's screens: an AppCompatActivity that also hands out its back-press
 * dispatcher under getBackDispatcher and its action bar as an ActionBarDelegate.
 */
package unnamed;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.ActionBarOverlayLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.LifecycleRegistry;

public class BaseActivity extends AppCompatActivity {
    /** The activity's own lifecycle registry (the one getLifecycle returns). */
    public final LifecycleRegistry lifecycleRegistry = (LifecycleRegistry) getLifecycle();
    /** Holds a ProcessState over the activity's saved-state registry. */
    public final SavedStateController savedStateController = new SavedStateController(new ProcessState(getSavedStateRegistry()));

    /** Runs pending fragment transactions so that the state about to be saved is complete. */
    public final void performSave() {
        getSupportFragmentManager().executePendingTransactions();
    }

    /** Back presses go to the callbacks added here first, then to the platform's dispatcher. */
    public final BackDispatcher backDispatcher = new BackDispatcher();

    public final BackDispatcher getBackDispatcher() {
        return backDispatcher;
    }

    @Override
    public void onBackPressed() {
        if (!backDispatcher.onBackPressed()) {
            super.onBackPressed();
        }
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
