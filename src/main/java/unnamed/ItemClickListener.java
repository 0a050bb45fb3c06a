/*
 * List row clicks, chosen by kind: 0 picks a row of a SpinnerPopup for its spinner and closes
 * the popup, 1 opens EditNum for a code of BarList, and 2 opens a catalogue item of
 * ItemListActivity: EditItem from the catalogue, EditNum for the item's barcode from
 * ItemListActivity2.
 */
package unnamed;

import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;

import com.teltaria.dataterminal.BarList;
import com.teltaria.dataterminal.EditItem;
import com.teltaria.dataterminal.EditNum;
import com.teltaria.dataterminal.ItemListActivity;
import com.teltaria.dataterminal.ItemListActivity2;

/**
 * Handles a row click according to kind, with owner cast to the type that kind expects: a
 * SpinnerPopup for 0, a BarList for 1, an ItemListActivity for 2. Any other kind does nothing.
 */
public final class ItemClickListener implements AdapterView.OnItemClickListener {
    public final Object owner;
    public final byte kind;

    public ItemClickListener(Object owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (this.kind) {
            case 0: {
                SpinnerPopup popup = (SpinnerPopup) this.owner;
                popup.spinner.setSelection(position);
                // The click is passed on to the spinner only when it has an item click listener;
                // otherwise only its selection changes.
                if (popup.spinner.getOnItemClickListener() != null) {
                    popup.spinner.performItemClick(view, position, id);
                }
                popup.dismiss();
                return;
            }
            case 1: {
                // The list row is a cursor row; its code and num columns go to openEditor, with
                // false and request code 124 as the other arguments.
                Cursor cursor = (Cursor) parent.getItemAtPosition(position);
                ((BarList) this.owner).openEditor(cursor.getString(cursor.getColumnIndex("code")),
                        cursor.getFloat(cursor.getColumnIndex("num")), false, 124);
                return;
            }
            case 2: {
                ItemListActivity activity = (ItemListActivity) this.owner;
                // The item is read from the adapter's list at the clicked position, so the adapter
                // must be an ItemAdapter.
                Item item = ((ItemAdapter) parent.getAdapter()).items.get(position);
                if (activity instanceof ItemListActivity2) {
                    Cursor cursor = BarList.dbHelper.queryFirst("select code from barcodes where item_id = ?", new String[]{String.valueOf(item.id)});
                    // Without a cursor the click does nothing and selectedPosition stays
                    // unchanged.
                    if (cursor == null) return;
                    ((ItemListActivity2) activity).selectedPosition = position;
                    Intent intent = new Intent(activity, EditNum.class);
                    intent.putExtra("barcode", cursor.getString(0));
                    // EditNum starts with a quantity of 1, the code the query returned, and the
                    // item's name, id and price.
                    intent.putExtra("num", 1.0f);
                    intent.putExtra("name", item.name);
                    intent.putExtra("item_id", item.id);
                    intent.putExtra("price", item.price);
                    // The cursor is closed only after its code has been copied into the intent.
                    cursor.close();
                    activity.startActivityForResult(intent, 126);
                    return;
                }
                // From the plain catalogue the item opens in EditItem, which gets its id and list
                // position under request code 12.
                Intent intent = new Intent(activity, EditItem.class);
                intent.putExtra("currId", item.id);
                intent.putExtra("position", position);
                activity.startActivityForResult(intent, 12);
                return;
            }
        }
    }
}
