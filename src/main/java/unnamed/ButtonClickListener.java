/*
 * Buttons of EditItem, chosen by kind: 0 types a barcode for the item, 1 adds a group, 2 adds a
 * unit, 3 scans a barcode with the camera. For ItemListActivity kind 2 clears the search box.
 * The typed text comes back through this listener's OK button.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import com.teltaria.dataterminal.EditItem;
import com.teltaria.dataterminal.ItemListActivity;
import com.teltaria.dataterminal.R;

/**
 * One object serves as both the screen button's listener and its dialog's OK listener, so the
 * input made in the first onClick is read back in the second.
 */
public final class ButtonClickListener implements View.OnClickListener, DialogInterface.OnClickListener {
    public final Object activity;
    public final byte kind;
    /**
     * Set only when a text dialog is shown; it stays null for kind 3 and for ItemListActivity
     * owners.
     */
    public EditText input;

    public ButtonClickListener(Object activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // For an ItemListActivity owner the kind is not checked; every click clears the search
        // box.
        if (activity instanceof ItemListActivity) {
            ((ItemListActivity) activity).searchEditText.setText("");
            return;
        }
        EditItem editItem = (EditItem) activity;
        if (kind == 3) {
            if (editItem.isNew) editItem.saveItem();
            new ConnectionStarter(editItem).start();
            return;
        }
        input = new EditText(editItem);
        // Barcodes are typed on the phone keypad; group and unit names get the normal text
        // keyboard.
        input.setInputType(kind == 0 ? InputType.TYPE_CLASS_PHONE : InputType.TYPE_CLASS_TEXT);
        new AlertDialog.Builder(editItem)
                .setTitle(kind == 0 ? R.string.add_barcode : kind == 1 ? R.string.add_group : R.string.add_unit)
                .setView(input)
                .setPositiveButton(R.string.Ok, this)
                .setNegativeButton(R.string.Cancel, null).show();
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        EditItem editItem = (EditItem) activity;
        String text = input.getText().toString();
        // Empty text does nothing: nothing is saved and dirty is left as it was.
        if (text.isEmpty()) return;
        TerminalDatabase db = editItem.db;
        if (kind == 0) {
            // A new item is saved first so that editItem.itemId names a stored item before the
            // barcode is saved against it.
            if (editItem.isNew) editItem.saveItem();
            // The barcode list is refreshed only when saveBarcode reports true.
            if (db.saveBarcode(editItem.itemId, text)) editItem.refreshBarcodes();
        } else if (kind == 1) {
            // The group's id becomes the item's choice, then the groups are queried again and the
            // spinner is filled with that id selected; the unit branch does the same for units.
            editItem.groupId = db.getOrCreateGroup(text);
            editItem.groupCursor = db.queryFirst("select _id, group_name from groups", null);
            EditItem.populateSpinner(editItem.groupCursor, editItem, editItem.groupSpinner, editItem.groupId, "group_name");
        } else {
            editItem.unitId = db.getOrCreateUnit(text);
            editItem.unitCursor = db.queryFirst("select _id, unit_name from units", null);
            EditItem.populateSpinner(editItem.unitCursor, editItem, editItem.unitSpinner, editItem.unitId, "unit_name");
        }
        // The item is marked changed after any non-empty entry, even when saveBarcode returned
        // false.
        editItem.dirty = true;
    }
}
