/*
 * The delete confirmation of a long-clicked row. Yes on a BarList row deletes that scanned code
 * here; on an ItemListActivity row DeleteItemListener deletes the item.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.teltaria.dataterminal.BarList;
import com.teltaria.dataterminal.R;

/**
 * Shows a Yes/No delete dialog for the long-clicked row, keeping its position and row id. For a
 * kind 0 listener Yes calls onClick here; for any other kind it goes to a DeleteItemListener built
 * from this dialog and the position. No only closes the dialog.
 */
public final class ItemDialog implements DialogInterface.OnClickListener {
    public final ItemLongClickListener listener;
    public final int position;
    public final long id;

    public ItemDialog(ItemLongClickListener listener, int position, long id) {
        this.listener = listener;
        this.position = position;
        this.id = id;
    }

    public final void show() {
        new AlertDialog.Builder((Activity) listener.activity)
                .setIcon(android.R.drawable.ic_menu_delete)
                .setTitle(R.string.delete_title)
                .setMessage(R.string.delete_mess)
                .setPositiveButton(R.string.Yes, listener.kind == 0 ? this : new DeleteItemListener(this, position))
                .setNegativeButton(R.string.No, null).show();
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // onClick is only wired up for kind 0 listeners, whose activity is a BarList; the row id
        // is the _id of the scan_codes row that gets deleted.
        BarList barList = (BarList) listener.activity;
        BarList.dbHelper.db.delete("scan_codes", "_id = ?", new String[]{String.valueOf(id)});
        // The adapter is set to null before loadItems and updateTotal run.
        barList.adapter = null;
        barList.loadItems();
        barList.updateTotal();
    }
}
