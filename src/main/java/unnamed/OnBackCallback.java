/*
 * The back press of a screen, chosen by kind: 0 asks BarList whether to leave, 1 saves a changed EditItem (an
 * unchanged one just closes), 3 steps back in the help page's history, and 4 closes
 * ItemListActivity2 telling BarList whether codes were added.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;

import androidx.activity.OnBackPressedCallback;

import com.teltaria.dataterminal.BarList;
import com.teltaria.dataterminal.EditItem;
import com.teltaria.dataterminal.Help;
import com.teltaria.dataterminal.ItemListActivity2;
import com.teltaria.dataterminal.R;

public final class OnBackCallback extends OnBackPressedCallback {
    public final Activity activity;
    public final byte kind;
    /** Cancelling these detaches this callback from its BackDispatcher. */
    public final java.util.List<Cancellable> cancellables = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** Run once when this callback is cancelled from its BackDispatcher; null when none. */
    public CancelToken cancelToken;

    public OnBackCallback(Activity activity, byte kind) {
        super(true);
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void handleOnBackPressed() {
        switch (this.kind) {
            case 0: {
                // Index 0 leaves, 1 stays, 2 opens the market page (BarListClickListener).
                new AlertDialog.Builder(activity).setIcon(R.drawable.ic_launcher).setTitle(R.string.app_name)
                        .setItems(new CharSequence[]{activity.getString(R.string.action_exit), activity.getString(R.string.Cancel),
                                activity.getString(R.string.rate_app)}, new BarListClickListener((BarList) activity, (byte) 3))
                        .show();
                return;
            }
            case 1: {
                EditItem editItem = (EditItem) activity;
                if (editItem.dirty) {
                    editItem.applyClick(null);
                    return;
                }
                break;
            }
            case 3: {
                Help help = (Help) activity;
                if (help.webView.canGoBack()) {
                    help.webView.goBack();
                    return;
                }
                break;
            }
            case 4:
                activity.setResult(((ItemListActivity2) activity).pendingRefresh ? Activity.RESULT_OK : Activity.RESULT_CANCELED);
                break;
        }
        activity.finish();
    }
}
