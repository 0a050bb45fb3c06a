/*
 * Views whose compat state is cached, by view.
 */
package unnamed;

import java.util.WeakHashMap;

public final class ViewCompatCache {
    public static WeakHashMap viewCache;
}
