/*
 * One click listener serves two roles, chosen by the constructor through kind. With kind 0, tied
 * to an EditItem, a click asks for confirmation before deleting. With kind 1, tied to a
 * ToolbarWrapper, a click is passed on as a menu selection. The value field holds the state for
 * each role: the clicked view's tag string, or a SimpleMenuItem built in advance.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import com.teltaria.dataterminal.EditItem;
import com.teltaria.dataterminal.R;

public final class ClickListener implements View.OnClickListener {
    public final byte kind;
    public final Object owner;
    public Object value;

    public ClickListener(EditItem activity) {
        this.kind = 0;
        this.owner = activity;
    }

    public ClickListener(ToolbarWrapper wrapper) {
        this.kind = 1;
        this.owner = wrapper;
        Context context = wrapper.toolbar.getContext();
        CharSequence title = wrapper.title;
        // The menu item is built once and reused on every click, so it keeps the title the wrapper
        // had at construction; reassigning wrapper.title later does not change it.
        SimpleMenuItem item = new SimpleMenuItem();
        item.numericModifiers = KeyEvent.META_CTRL_ON;
        item.alphabeticModifiers = KeyEvent.META_CTRL_ON;
        item.iconTintList = null;
        item.iconTintMode = null;
        item.hasIconTint = false;
        item.hasIconTintMode = false;
        item.flags = 16;
        item.context = context;
        item.title = title;
        this.value = item;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // The tag is stored before the dialog opens, so it is already set on this listener
                // when the listener is handed to the ClearFilterListener on the Yes button.
                this.value = (String) view.getTag();
                (new AlertDialog.Builder((EditItem) this.owner)).setIcon(android.R.drawable.ic_menu_delete).setTitle(R.string.delete_title).setMessage(R.string.delete_mess).setPositiveButton(R.string.Yes, new ClearFilterListener(this, (byte) 1)).setNegativeButton(R.string.No, null).show();
                return;
            default:
                ToolbarWrapper wrapper = (ToolbarWrapper) this.owner;
                Window.Callback callback = wrapper.windowCallback;
                // The selection is passed on only when a window callback exists and menuPrepared
                // is true; otherwise the click does nothing.
                if (callback != null && wrapper.menuPrepared) {
                    callback.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, (SimpleMenuItem) this.value);
                }
                return;
        }
    }
}
