/*
 * Spinner selections: for EditItem kind 0 takes the group and kind 1 the unit; for an
 * ActivityCallback (the action bar's group list) the selection is passed on as navigation.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.teltaria.dataterminal.EditItem;

public final class SpinnerSelectListener implements AdapterView.OnItemSelectedListener {
    public final Object target;
    public final byte kind;

    public SpinnerSelectListener(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (target instanceof ActivityCallback) {
            ((ActivityCallback) target).onNavigationItemSelected(position, id);
            return;
        }
        EditItem editItem = (EditItem) target;
        if (kind == 0) {
            editItem.groupId = (int) id;
        } else {
            editItem.unitId = (int) id;
        }
        editItem.dirty = true;
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
