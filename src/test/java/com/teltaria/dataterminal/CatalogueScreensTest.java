/*
 * Checks EditNum, EditItem, ItemListActivity and ItemListActivity2 against one TerminalDatabase
 * seeded with three items in the groups Drinks and Home. The same database is put in
 * BarList.dbHelper, so every activity built in a test reads and writes those rows. Results go
 * between screens by hand: a screen's result intent is read from its shadow and passed to the
 * caller's onActivityResult. Background tasks run inline, and the main looper is idled after each
 * step that posts work.
 */
package com.teltaria.dataterminal;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import unnamed.TerminalDatabase;
import unnamed.ToolbarWrapper;

/** EditNum, EditItem and the catalogue list, fed as BarList feeds them. */
@RunWith(RobolectricTestRunner.class)
public class CatalogueScreensTest {
    TerminalDatabase db;

    @Before
    public void catalogueOfTwoGroups() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Putting the database in BarList.dbHelper before any activity is built makes every screen
        // use these seeded rows.
        db = BarList.dbHelper = new TerminalDatabase(RuntimeEnvironment.getApplication());
        db.openDatabase();
        // Two items in Drinks and one in Home; the tests below use Green tea's 3.5 as price and 10
        // as stock.
        db.saveItem(new String[]{"4600001"}, "Green tea", 3.5f, 10f, "pcs", "Drinks", 0);
        db.saveItem(new String[]{"4600002"}, "Black tea", 4f, 6f, "pcs", "Drinks", 0);
        db.saveItem(new String[]{"4600003"}, "Soap", 2f, 1f, "pcs", "Home", 0);
    }

    @After
    public void close() {
        BarList.dbHelper = null;
    }

    static void idle() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * The result a finished activity set, read back so it can be fed to the caller.
     */
    static Intent resultOf(Activity activity) {
        return shadowOf(activity).getResultIntent();
    }

    @Test
    public void plusThenApplyIsStoredAndShownInBarList() {
        BarList barList = Robolectric.buildActivity(BarList.class).setup().get();
        barList.checkNum.setChecked(false);
        // Records a count of 1 for Green tea directly, without a scan.
        barList.recordItem("4600001", 1f, -1f, true);
        idle();
        ListView list = barList.listView;
        list.performItemClick(null, 0, list.getAdapter().getItemId(0));
        ShadowActivity.IntentForResult open = shadowOf(barList).getNextStartedActivityForResult();

        // EditNum is opened with the intent BarList started, so it shows the catalogue name and a
        // stock of 10.
        EditNum editNum = Robolectric.buildActivity(EditNum.class, open.intent).setup().get();
        assertEquals("Green tea", editNum.itemNameView.getText().toString());
        assertEquals("10", editNum.ostatView.getText().toString());
        // Plus raises the quantity from 1 to 2, and apply returns it as the activity's result.
        editNum.plusClick(null);
        editNum.applyClick(null);
        // The result is given back under the request code BarList used, so BarList treats it as
        // EditNum's answer.
        barList.onActivityResult(open.requestCode, Activity.RESULT_OK, resultOf(editNum));
        idle();

        assertEquals(2f, db.queryFirst("select num from scan_codes where code = ?", new String[]{"4600001"}).getFloat(0), 0f);
        // The row view is made from the adapter so the shown count can be read.
        android.view.View row = list.getAdapter().getView(0, null, list);
        assertEquals("2", ((TextView) row.findViewById(R.id.item_num)).getText().toString());
        // 2 × 3.5 = 7.00.
        assertEquals("7.00", barList.textSum.getText().toString().trim());
    }

    @Test
    public void emptyOrNonNumericQuantityIsReturnedAsZero() {
        // A hand-built intent with the extras EditNum needs, as BarList would send them.
        Intent open = new Intent().putExtra("barcode", "4600001").putExtra("num", 1f).putExtra("item_id", 1);
        EditNum editNum = Robolectric.buildActivity(EditNum.class, open).setup().get();
        editNum.numEdit.setText("abc");
        // Plus leaves non-numeric text unchanged instead of replacing it.
        editNum.plusClick(null);
        assertEquals("abc", editNum.numEdit.getText().toString());
        editNum.applyClick(null);
        // -1 is the assertion's default, so 0 proves that a Num extra was returned.
        assertEquals(0f, resultOf(editNum).getFloatExtra("Num", -1f), 0f);

        // A fresh activity, since the first one has already set its result.
        editNum = Robolectric.buildActivity(EditNum.class, open).setup().get();
        editNum.numEdit.setText("");
        editNum.applyClick(null);
        assertEquals(0f, resultOf(editNum).getFloatExtra("Num", -1f), 0f);
    }

    @Test
    public void editedItemIsSaved() {
        int id = db.findItemIdByCode("4600003");
        // EditItem is opened on the item found by its barcode, as the catalogue list opens it.
        Intent open = new Intent().putExtra("currId", id).putExtra("position", 2);
        EditItem editItem = Robolectric.buildActivity(EditItem.class, open).setup().get();
        assertEquals("Soap", editItem.itemNameEdit.getText().toString());
        editItem.itemNameEdit.setText("Hand soap");
        editItem.itemPriceEdit.setText("2.25");
        editItem.applyClick(null);

        assertEquals(id, resultOf(editItem).getIntExtra("item_id", 0));
        Cursor row = db.queryFirst("select item_name, item_price, item_changed from items where _id = ?", new String[]{String.valueOf(id)});
        assertEquals("Hand soap", row.getString(0));
        assertEquals(2.25f, row.getFloat(1), 0f);
        // Saving marks the item as changed in item_changed.
        assertEquals(1, row.getInt(2));
    }

    @Test
    public void catalogueFiltersByTextAndGroupAndPicksAnItem() {
        ItemListActivity activity = Robolectric.buildActivity(ItemListActivity.class).setup().get();
        ListView list = activity.listView;
        assertEquals(3, list.getAdapter().getCount());

        activity.searchEditText.setText("tea");
        idle();
        // tea matches Green tea and Black tea, but not Soap.
        assertEquals(2, list.getAdapter().getCount());
        // Clearing the search brings back all three rows before the group filter is tried.
        activity.searchEditText.setText("");
        idle();

        // The group spinner sits in the toolbar, reached through the activity's action bar
        // delegate.
        ToolbarWrapper toolbar = (ToolbarWrapper) activity.actionBarDelegate.decorToolbar;
        Cursor groups = (Cursor) toolbar.spinner.getAdapter().getItem(2);
        // The spinner's adapter hands out Cursors; position 2 has Home in its first column.
        assertEquals("Home", groups.getString(0));
        toolbar.spinner.performClick();
        idle();
        // The choice is made through the spinner's drop-down list, as a user would pick it, after
        // the click opens it.
        toolbar.spinner.popup.dropDownList.performItemClick(null, 2, toolbar.spinner.getAdapter().getItemId(2));
        idle();
        assertEquals(2, toolbar.spinner.getSelectedItemPosition());
        // Only Soap is in Home.
        assertEquals(1, list.getAdapter().getCount());

        // Picking the one remaining row opens EditItem for Soap's id.
        list.performItemClick(null, 0, list.getAdapter().getItemId(0));
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(EditItem.class.getName(), pick.intent.getComponent().getClassName());
        assertEquals(db.findItemIdByCode("4600003"), pick.intent.getIntExtra("currId", 0));
    }

    @Test
    public void filterRadiosListCodesBelowOrAboveStock() {
        BarList barList = Robolectric.buildActivity(BarList.class).setup().get();
        // Counts of 4 against a stock of 10 and of 5 against a stock of 1.
        barList.recordItem("4600001", 4f, -1f, true);
        barList.recordItem("4600003", 5f, -1f, true);
        idle();
        barList.radioButton2.performClick();
        idle();
        // Each of the first two radio filters keeps one of the two codes.
        assertEquals(1, barList.listView.getAdapter().getCount());
        barList.radioButton3.performClick();
        idle();
        assertEquals(1, barList.listView.getAdapter().getCount());
        barList.radioButton4.performClick();
        idle();
        // The third radio filter leaves the list with no adapter.
        assertEquals(null, barList.adapter);
    }

    @Test
    public void barcodeTypedIntoEditItemIsLinkedAndDeleted() {
        int id = db.findItemIdByCode("4600003");
        EditItem editItem = Robolectric.buildActivity(EditItem.class, new Intent().putExtra("currId", id)).setup().get();
        // The add-barcode button shows a dialog whose view is an EditText.
        editItem.findViewById(R.id.but_add_barcode2).performClick();
        android.app.AlertDialog dialog = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        ((android.widget.EditText) shadowOf(dialog).getView()).setText("111");
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The typed code is linked to the same item.
        assertEquals(id, db.findItemIdByCode("111"));
        android.view.ViewGroup rows = editItem.findViewById(R.id.list_recycled_parts);
        // One row for the seeded code and one for 111.
        assertEquals(2, rows.getChildCount());

        // The first row's image button asks for confirmation, and confirming deletes that barcode.
        rows.getChildAt(0).findViewById(R.id.imageButton1).performClick();
        org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(1, rows.getChildCount());
    }

    @Test
    public void newItemGivenATypedBarcodeIsFoundByIt() {
        // isNew opens an empty form with no item id.
        EditItem editItem = Robolectric.buildActivity(EditItem.class, new Intent().putExtra("isNew", true)).setup().get();
        editItem.itemNameEdit.setText("Tonic water");
        editItem.findViewById(R.id.but_add_barcode2).performClick();
        android.app.AlertDialog dialog = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        ((android.widget.EditText) shadowOf(dialog).getView()).setText("4833333333338");
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Applying saves the new item together with the barcode typed before it.
        editItem.applyClick(null);

        int id = db.findItemIdByCode("4833333333338");
        // The item id in the result is the one the barcode now leads to.
        assertEquals(resultOf(editItem).getIntExtra("item_id", 0), id);
        assertEquals("Tonic water", db.getItem(id).itemName);
    }

    @Test
    public void itemPickedFromTheCodeListsCatalogueIsScannedAndReported() {
        ItemListActivity2 list = Robolectric.buildActivity(ItemListActivity2.class).setup().get();
        idle();
        // Position 2 of this list is the item whose code is 4600003.
        list.listView.performItemClick(null, 2, list.listView.getAdapter().getItemId(2));
        ShadowActivity.IntentForResult open = shadowOf(list).getNextStartedActivityForResult();
        // 126 is the request code this list uses to open EditNum.
        assertEquals(126, open.requestCode);
        EditNum editNum = Robolectric.buildActivity(EditNum.class, open.intent).setup().get();
        // Applied without a change, EditNum returns its starting quantity of 1.
        editNum.applyClick(null);
        list.onActivityResult(126, Activity.RESULT_OK, resultOf(editNum));
        assertEquals(1f, db.queryFirst("select num from scan_codes where code = ?", new String[]{"4600003"}).getFloat(0), 0f);
        // Back finishes the list with RESULT_OK.
        list.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
    }
}
