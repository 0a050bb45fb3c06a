/*
 * OK buttons of input dialogs, chosen by kind: 0 adds every catalogue barcode to the code list
 * (with the stock as quantity when the check box is set), 1 takes a code typed into BarList, and
 * 2 applies the typed item search filter.
 */
package unnamed;

import android.content.DialogInterface;
import android.database.Cursor;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.teltaria.dataterminal.BarList;
import com.teltaria.dataterminal.ItemListActivity;

/**
 * Each click casts the stored activity and input view to the types its kind expects and updates
 * that screen. Kinds 0 and 1 go to a BarList; every other kind goes to an ItemListActivity.
 */
public final class FilterApplyListener implements DialogInterface.OnClickListener {
    public final Object activity;
    public final View input;
    public final byte kind;

    public FilterApplyListener(Object activity, View input, byte kind) {
        this.activity = activity;
        this.input = input;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 0: {
                BarList barList = (BarList) this.activity;
                // The check box choice goes into the static BarList flag before the loop reads it.
                BarList.selectWithQty = ((CheckBox) this.input).isChecked();
                // Each row is one barcode joined to its item. Column 1 becomes the saved quantity
                // when the flag is set, otherwise 0.
                Cursor cursor = BarList.dbHelper.queryFirst("select code, item_num from barcodes inner join items on items._id = barcodes.item_id", null);
                if (cursor != null) {
                    for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                        BarList.dbHelper.saveScanCode(cursor.getString(0), BarList.selectWithQty ? cursor.getFloat(1) : 0.0f, -1.0f, false);
                    }
                    cursor.close();
                }
                barList.adapter = null;
                barList.loadItems();
                barList.updateTotal();
                return;
            }
            case 1: {
                BarList barList = (BarList) this.activity;
                String code = ((EditText) this.input).getText().toString().trim();
                // Trim turns a blank or whitespace-only entry into an empty string, so the dialog
                // closes without recording anything.
                if (code.isEmpty()) return;
                // With checkNum set, the code goes to openEditor; otherwise recordItem stores it
                // and the list scrolls to the bottom.
                if (barList.checkNum.isChecked()) {
                    barList.openEditor(code, 1.0f, true, 123);
                } else {
                    barList.recordItem(code, 1.0f, -1.0f, true);
                    barList.scrollToBottom();
                }
                return;
            }
            default: {
                ItemListActivity list = (ItemListActivity) this.activity;
                // The raw text is kept in filterText. An empty filter is passed on as null,
                // together with the current group and list view.
                list.filterText = ((EditText) this.input).getText().toString();
                new FillAdapterTask(list, list.filterText.isEmpty() ? null : list.filterText, list.currentGroupId, list.listView, 0).execute();
            }
        }
    }
}
