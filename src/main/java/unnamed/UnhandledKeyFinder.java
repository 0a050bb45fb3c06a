/*
 * Walks a view tree depth-first, looking for a view that carries unhandled-key listeners. Only
 * views registered in the shared managedViews map are searched. The static instances list and the
 * weakly held rootView sit beside the per-finder map and listener table.
 */
package unnamed;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.teltaria.dataterminal.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.WeakHashMap;

/**
 * Searches the managed views for registered unhandled-key listeners.
 */
public final class UnhandledKeyFinder {

    public static final ArrayList instances = new ArrayList();

    public WeakReference rootView;
    public WeakHashMap managedViews;
    public SparseArray keyListeners;


    // Children are searched from last to first before the view's own listeners are looked at.
    public final View findUnhandledKeyView(View view) {
        // With no managed-view map yet, nothing is searched.
        if (this.managedViews == null)
            return null;
        // A view missing from managedViews is skipped together with its whole subtree.
        if (!this.managedViews.containsKey(view))
            return null;
        if (view instanceof ViewGroup) {
            ViewGroup viewgroup = (ViewGroup)view;
            for (int i = viewgroup.getChildCount() - 1; i >= 0; i--) {
                View found = findUnhandledKeyView(viewgroup.getChildAt(i));
                if (found != null)
                    return found;
            }

        }
        // Listeners are kept in the view tag under tag_unhandled_key_listeners, so a view without
        // that tag yields null.
        ArrayList listeners = (ArrayList)view.getTag(R.id.tag_unhandled_key_listeners);
        if (listeners == null)
            return null;
        // Only the most recently added listener, at index size-1, is touched, and this view is
        // the one found; an empty list skips this step.
        int last = listeners.size() - 1;
        if (last >= 0) {
            listeners.get(last).getClass();
            ListenerCalls.invoke();
            return view;
        }

        return null;
    }
}
