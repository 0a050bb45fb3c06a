/*
 * Text changes, chosen by kind: 0 marks EditItem as changed, 1 recomputes EditNum's difference,
 * and 2 filters ItemListActivity's catalogue by the typed text.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.teltaria.dataterminal.EditItem;
import com.teltaria.dataterminal.EditNum;
import com.teltaria.dataterminal.ItemListActivity;

public final class SearchTextWatcher implements TextWatcher {
    /**
     * Its type depends on kind: EditItem for 0, EditNum for 1, ItemListActivity for any other
     * value; a mismatch throws ClassCastException in afterTextChanged.
     */
    public final Object activity;
    public final byte kind;

    public SearchTextWatcher(Object activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // Only afterTextChanged acts, so each edit causes a single update once the text is final.
        switch (this.kind) {
            case 0:
                ((EditItem) activity).dirty = true;
                return;
            case 1:
                ((EditNum) activity).updateDiff();
                return;
            default: {
                ItemListActivity list = (ItemListActivity) activity;
                list.filterText = s.toString();
                // The text is stored before the task starts, so the activity keeps the latest
                // typed text; empty text is passed as null rather than "", and every keystroke
                // starts a fresh FillAdapterTask with the current group and list view.
                new FillAdapterTask(list, list.filterText.isEmpty() ? null : list.filterText, list.currentGroupId, list.listView, 0).execute();
            }
        }
    }
}
