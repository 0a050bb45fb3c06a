/*
 * Dialog buttons that reset what a screen shows, chosen by kind: 0 and 2 reload the code list
 * after an upload or a file exchange, 1 deletes the barcode an EditItem row was clicked for, and
 * 3 clears the item search filter.
 */
package unnamed;

import android.content.DialogInterface;

import com.teltaria.dataterminal.BarList;
import com.teltaria.dataterminal.EditItem;
import com.teltaria.dataterminal.ItemListActivity;

public final class ClearFilterListener implements DialogInterface.OnClickListener {
    public final Object owner;
    public final byte kind;

    public ClearFilterListener(Object owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 0:
            case 2: {
                Object context = this.kind == 0 ? ((UploadTask) this.owner).context : ((DataExchangeTask) this.owner).activity;
                if (context instanceof BarList) {
                    BarList barList = (BarList) context;
                    barList.adapter = null;
                    barList.loadItems();
                    barList.updateTotal();
                }
                return;
            }
            case 1: {
                ClickListener listener = (ClickListener) this.owner;
                EditItem editItem = (EditItem) listener.owner;
                editItem.db.db.delete("barcodes", "code = ? and item_id = ?",
                        new String[]{(String) listener.value, String.valueOf(editItem.itemId)});
                editItem.refreshBarcodes();
                return;
            }
            default: {
                ItemListActivity activity = (ItemListActivity) this.owner;
                activity.filterText = "";
                new FillAdapterTask(activity, null, activity.currentGroupId, activity.listView, 0).execute();
            }
        }
    }
}
