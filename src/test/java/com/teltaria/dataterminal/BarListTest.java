/*
 * Drives BarList, the scanned-code list, under Robolectric: each test starts from a list holding
 * two scanned codes and checks scanning again, typing a code by hand, opening EditNum, deleting
 * one row and clearing all rows. Scans arrive as broadcasts and dialogs are answered by clicking
 * their buttons. After each step the main looper is idled, so that posted work and the list's
 * cursor are current before the assertions read them.
 */
package com.teltaria.dataterminal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class BarListTest {
    /**
     * Kept so that close can take the activity down through pause, stop and destroy.
     */
    ActivityController<BarList> controller;
    BarList barList;

    @Before
    public void openListWithTwoScannedCodes() {
        // Runs AsyncTask work inline on the calling thread, so database work is done before the
        // next line runs.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // dbHelper is static and outlives any one activity; clearing it here and in close keeps
        // tests from sharing a database.
        BarList.dbHelper = null;
        controller = Robolectric.buildActivity(BarList.class).setup();
        barList = controller.get();
        barList.checkNum.setChecked(false);
        // Two distinct codes give list positions 0 and 1, which the tests below rely on.
        scan("4600001");
        scan("4600002");
    }

    @After
    public void close() {
        controller.pause().stop().destroy();
        BarList.dbHelper = null;
    }

    /** A DataWedge scanner broadcast, as the device sends it. */
    void scan(String code) {
        // The receiver matches this action and reads the code from this extra; the idle lets the
        // broadcast be delivered before scan returns.
        barList.sendBroadcast(new Intent("DATA_SCAN").putExtra("com.hht.emdk.datawedge.data_string", code));
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Acts only on the most recently shown dialog, so call it right after the dialog under test
     * appears.
     */
    static void press(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        idle();
    }

    String codeAt(int position) {
        // The list's adapter hands out Cursors positioned on a row, and the code is read from its
        // code column.
        android.database.Cursor row = (android.database.Cursor) barList.listView.getAdapter().getItem(position);
        return row.getString(row.getColumnIndex("code"));
    }

    @Test
    public void scannedCodesAreListedWithTheirTotal() {
        ListView list = barList.listView;
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("4600001", codeAt(0));
        // Scanning 4600001 a second time keeps two rows and raises that code's num from 1 to 2.
        scan("4600001");
        assertEquals(2, list.getAdapter().getCount());
        assertEquals(2.0f, BarList.dbHelper.queryFirst("select num from scan_codes where code = ?", new String[]{"4600001"}).getFloat(0), 0f);
    }

    @Test
    public void codeEnteredByHandIsRecordedAndAnEmptyOneIsRejected() {
        // Opens the hand-entry dialog, whose view is the EditText filled in on the next line.
        barList.scanKey(null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText("777");
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(3, barList.listView.getAdapter().getCount());
        assertEquals("777", codeAt(2));

        // The second dialog is confirmed with its text left empty, and the count stays at 3.
        barList.scanKey(null);
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(3, barList.listView.getAdapter().getCount());
    }

    @Test
    public void withQuantityCheckedAHandCodeOpensEditNum() {
        barList.checkNum.setChecked(true);
        barList.scanKey(null);
        ((EditText) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).setText("777");
        press(DialogInterface.BUTTON_POSITIVE);
        Intent editNum = shadowOf(barList).getNextStartedActivityForResult().intent;
        assertEquals(EditNum.class.getName(), editNum.getComponent().getClassName());
        assertEquals("777", editNum.getStringExtra("barcode"));
    }

    @Test
    public void clickOpensEditNumWithThatCode() {
        ListView list = barList.listView;
        // Position 1 holds the second scan, so the started intent must carry 4600002.
        list.performItemClick(null, 1, list.getAdapter().getItemId(1));
        ShadowActivity.IntentForResult started = shadowOf(barList).getNextStartedActivityForResult();
        assertEquals(EditNum.class.getName(), started.intent.getComponent().getClassName());
        assertEquals("4600002", started.intent.getStringExtra("barcode"));
        // 124 is the request code BarList uses when a list click opens EditNum.
        assertEquals(124, started.requestCode);
    }

    @Test
    public void longClickDeleteRemovesOneCode() {
        ListView list = barList.listView;
        // The long-click listener is called directly for position 0; the positive button of the
        // dialog it shows deletes that row.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, list.getAdapter().getItemId(0));
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, barList.listView.getAdapter().getCount());
        assertEquals("4600002", codeAt(0));
    }

    @Test
    public void clearAllEmptiesTheList() {
        barList.clearAll(null);
        press(DialogInterface.BUTTON_POSITIVE);
        // After clearing, the adapter may be null or empty, and either passes.
        assertFalse(barList.listView.getAdapter() != null && barList.listView.getAdapter().getCount() > 0);
        assertEquals("0.00", barList.textSum.getText().toString().trim());
    }
}
