/* A platform back callback (API 33) registered by BackInvokedCompat. */
package unnamed;

import android.window.OnBackInvokedCallback;

public interface BackCallback extends OnBackInvokedCallback {
}
