/*
 * Handles the positive button of a delete confirmation. It looks up the Item at the stored list
 * position through the ItemListActivity's adapter. It then deletes that item's row from items and
 * its rows from barcodes in BarList.dbHelper, removes the item from the adapter and moves the
 * selection to the row before it.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.ListView;

import com.teltaria.dataterminal.BarList;
import com.teltaria.dataterminal.ItemListActivity;

public final class DeleteItemListener implements DialogInterface.OnClickListener {
    public final ItemDialog itemDialog;
    public final int position;

    public DeleteItemListener(ItemDialog itemDialog, int position) {
        this.position = position;
        this.itemDialog = itemDialog;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        TerminalDatabase database = BarList.dbHelper;
        ItemLongClickListener listener = this.itemDialog.listener;
        int index = this.position;
        // The id is read before anything is removed, so position must still be a valid index into
        // the adapter's list.
        int itemId = ((ItemAdapter) ((ItemListActivity) listener.activity).listView.getAdapter()).items.get(index).id;
        if (!database.db.isOpen()) {
            database.openDatabase();
        }

        // If the database cannot be opened, no rows are deleted, but the entry is still removed
        // from the list below.
        if (database.db.isOpen()) {
            database.db.delete("items", "_id = ?", new String[]{String.valueOf(itemId)});
            database.db.delete("barcodes", "item_id = ?", new String[]{String.valueOf(itemId)});
        }

        ((ItemAdapter) ((ItemListActivity) listener.activity).listView.getAdapter()).items.remove(index);
        ((ItemAdapter) ((ItemListActivity) listener.activity).listView.getAdapter()).notifyDataSetChanged();
        ListView listView = ((ItemListActivity) listener.activity).listView;
        // The row above the removed one is selected, and the first row stays at 0; for example,
        // removing position 3 selects 2, and removing position 0 selects 0.
        if (index > 0) {
            --index;
        } else {
            index = 0;
        }

        listView.setSelection(index);
    }
}
