/*
 * The Enter key in BarList's code input dialog: takes the typed code as OK would and closes the
 * dialog.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;

import com.teltaria.dataterminal.BarList;

public final class KeyInputListener implements View.OnKeyListener {
    public final BarList barList;

    public KeyInputListener(BarList barList) {
        this.barList = barList;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_ENTER) return false;
        if (event.getAction() == KeyEvent.ACTION_UP) {
            new FilterApplyListener(barList, view, (byte) 1).onClick(barList.inputDialog, DialogInterface.BUTTON_POSITIVE);
            barList.inputDialog.dismiss();
        }
        return true;
    }
}
