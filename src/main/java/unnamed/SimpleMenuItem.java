/*
 * The home menu item a toolbar's ClickListener passes on as selected: appcompat's ActionMenuItem
 * with android.R.id.home as id, the wrapper's title and context kept in fields.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;

import androidx.appcompat.view.menu.ActionMenuItem;

public final class SimpleMenuItem extends ActionMenuItem {
    public int numericModifiers;
    public int alphabeticModifiers;
    public ColorStateList iconTintList;
    public PorterDuff.Mode iconTintMode;
    public boolean hasIconTint;
    public boolean hasIconTintMode;
    public int flags;
    public Context context;
    public CharSequence title;

    public SimpleMenuItem() {
        super(null, 0, android.R.id.home, 0, 0, null);
    }

    @Override
    public final CharSequence getTitle() {
        return title;
    }
}
