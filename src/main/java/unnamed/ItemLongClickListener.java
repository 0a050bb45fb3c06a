/*
 * Long clicks on list rows ask before deleting: kind 0 a scanned code of BarList, kind 1 a
 * catalogue item of ItemListActivity.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

public final class ItemLongClickListener implements AdapterView.OnItemLongClickListener {
    public final Object activity;
    public final byte kind;

    public ItemLongClickListener(Object activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        new ItemDialog(this, position, id).show();
        return true;
    }
}
