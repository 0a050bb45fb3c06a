/* Layout facts about the platform. */
package unnamed;

import android.os.Build;

public final class LayoutUtils {
    /** True from API 27 (Android 8.1) on. */
    public static final boolean atLeastApi27 = Build.VERSION.SDK_INT >= 27;

    private LayoutUtils() {
    }
}
