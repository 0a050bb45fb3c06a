/*
 * Converts an activity's result code and Intent into a typed value, chosen by the kind byte given
 * at construction. Kind 0 reads the permission names and grant codes from the Intent extras and
 * returns an immutable list of (name, granted) pairs, or NoResult when the result is missing or
 * not OK. Every other kind wraps the raw code and Intent in an ActivityResult.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Pair;

import java.util.ArrayList;
import java.util.Iterator;

public final class PermissionsResultParser extends ResultParser
{
    /**
     * Selects the parsing branch: 0 for permission results, any other value for the plain
     * ActivityResult wrapper.
     */
    public final byte kind;
    
    public PermissionsResultParser(final byte kind) {
        this.kind = kind;
    }
    
    @Override
    public final Object parseResult(final int resultCode, final Intent intent) {
        switch (this.kind) {
            default: {
                return new ActivityResult(resultCode, intent);
            }
            case 1: {
                return new ActivityResult(resultCode, intent);
            }
            case 0: {
                // A result other than RESULT_OK (a cancelled or failed request), or a missing
                // Intent, yields NoResult rather than an empty list.
                if (resultCode != Activity.RESULT_OK || intent == null) {
                    return NoResult.INSTANCE;
                }
                final String[] permissionNames = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS");
                final int[] grantResults = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS");
                if (grantResults == null || permissionNames == null) {
                    return NoResult.INSTANCE;
                }
                final ArrayList<Boolean> grants = new ArrayList<Boolean>(grantResults.length);
                for (final int grantResult : grantResults) {
                    // Only PERMISSION_GRANTED maps to true; every other code, such as
                    // PERMISSION_DENIED, maps to false.
                    grants.add(grantResult == PackageManager.PERMISSION_GRANTED);
                }
                final ArrayList<String> permissions = new ArrayList<String>();
                // Null names are dropped before pairing, so later names pair with earlier grant
                // entries.
                for (final String permission : permissionNames) {
                    if (permission != null) {
                        permissions.add(permission);
                    }
                }
                final Iterator<String> permissionIterator = permissions.iterator();
                final Iterator<Boolean> grantIterator = grants.iterator();
                final ArrayList pairs = new ArrayList(Math.min(permissions.size(), grants.size()));
                // Pairing stops at the shorter list. For example, names [A, B, C] with codes [0,
                // -1] give [(A, true), (B, false)], and C is dropped.
                while (permissionIterator.hasNext() && grantIterator.hasNext()) {
                    final Object permission = permissionIterator.next();
                    final Object granted = grantIterator.next();
                    pairs.add(new Pair(permission, granted));
                }
                return CollectionUtils.toImmutableList(pairs);
            }
        }
    }
}
