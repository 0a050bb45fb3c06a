/*
 * The filter radio buttons of BarList (kind 0 all codes, 1 below stock, 2 above, 3 equal):
 * loadItems reads which one is checked and reloads the list.
 */
package unnamed;

import android.view.View;

import com.teltaria.dataterminal.BarList;

public final class RadioClickListener implements View.OnClickListener {
    public final BarList barList;
    public final byte kind;

    public RadioClickListener(BarList barList, byte kind) {
        this.barList = barList;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        barList.adapter = null;
        barList.loadItems();
    }
}
