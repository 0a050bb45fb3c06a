/*
 * View helpers on androidx.core.
 */
package unnamed;

import android.view.View;

import androidx.core.view.ViewCompat;

public final class ViewUtils {
    /**
     * Makes the framework dispatch window insets to this view again, through the compat helper.
     */
    public static void requestApplyInsets(View view) {
        ViewCompat.requestApplyInsets(view);
    }
}
