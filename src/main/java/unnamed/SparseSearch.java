/*
 * Permission and drawable lookups through androidx.core, and the sorted-key search and deleted-slot
 * marker of LongSparseArray.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public final class SparseSearch {
    /**
     * Marks a LongSparseArray slot whose entry was removed; compared by identity.
     */
    public static final Object DELETED = new Object();

    /**
     * Searches keys[0..size) sorted ascending for key: its index, or ~insertionPoint when absent,
     * e.g. key 4 in {1, 3, 5} gives ~2.
     */
    public static int binarySearch(long[] keys, int size, long key) {
        int lo = 0;
        int hi = size - 1;
        while (lo <= hi) {
            int mid = (lo + hi) >>> 1;
            long midVal = keys[mid];
            if (midVal < key) {
                lo = mid + 1;
            } else if (midVal > key) {
                hi = mid - 1;
            } else {
                return mid;
            }
        }
        return ~lo;
    }

    public static int checkPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    public static Drawable getDrawable(Context context, int id) {
        return ContextCompat.getDrawable(context, id);
    }
}
