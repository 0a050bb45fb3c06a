/*
 * Covers OptionsActivity saving the IP and port to the Options preferences, the help page each
 * screen's help menu item loads into Help's WebView, the about screen, and the dialog BarList
 * shows on back. BarList.dbHelper is cleared before and after each test so BarList's database is
 * not carried between tests.
 */
package com.teltaria.dataterminal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class SettingsAndHelpTest {
    @Before
    public void setUp() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        BarList.dbHelper = null;
    }

    @After
    public void tearDown() {
        BarList.dbHelper = null;
    }

    @Test
    public void optionsAreSavedAndReadBack() {
        OptionsActivity options = Robolectric.buildActivity(OptionsActivity.class).setup().get();
        // 1024 is shown when no port has been saved.
        assertEquals("1024", options.portEdit.getText().toString());
        options.ipEdit.setText("10.0.0.7");
        options.portEdit.setText("9100");
        options.saveClick(null);
        // A valid save closes the options screen.
        assertTrue(options.isFinishing());

        // A second instance shows that the values were stored, not just kept in the first one's
        // fields.
        OptionsActivity again = Robolectric.buildActivity(OptionsActivity.class).setup().get();
        assertEquals("10.0.0.7", again.ipEdit.getText().toString());
        assertEquals("9100", again.portEdit.getText().toString());
    }

    @Test
    public void emptyPortSavesNothing() {
        OptionsActivity options = Robolectric.buildActivity(OptionsActivity.class).setup().get();
        options.ipEdit.setText("10.0.0.7");
        options.portEdit.setText("");
        options.saveClick(null);
        // An empty port gets the port_error message on the port field.
        assertEquals(options.getString(R.string.port_error), options.portEdit.getError().toString());
        assertTrue(!options.isFinishing());
        SharedPreferences saved = options.getSharedPreferences("Options", 0);
        // Nothing is stored, not even the IP that was valid.
        assertTrue(saved.getAll().isEmpty());
    }

    /**
     * Clicks the help item, checks that Help was started, builds Help from that intent and returns
     * the URL its WebView loaded.
     */
    static String helpPage(Activity from, int menuItem) {
        shadowOf(from).clickMenuItem(menuItem);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(Help.class.getName(), intent.getComponent().getClassName());
        Help help = Robolectric.buildActivity(Help.class, intent).setup().get();
        return shadowOf(help.webView).getLastLoadedUrl();
    }

    @Test
    public void eachScreenOpensItsHelpPage() {
        BarList barList = Robolectric.buildActivity(BarList.class).setup().get();
        assertEquals("file:///android_asset/help.html", helpPage(barList, R.id.action_help));
        // EditNum is given the barcode and item_id extras it needs to set up.
        Intent num = new Intent().putExtra("barcode", "1").putExtra("item_id", 0);
        assertEquals("file:///android_asset/help_edit_num.html",
                helpPage(Robolectric.buildActivity(EditNum.class, num).setup().get(), R.id.action_help));
        assertEquals("file:///android_asset/help_edit_item.html",
                helpPage(Robolectric.buildActivity(EditItem.class, new Intent().putExtra("isNew", true)).setup().get(), R.id.action_help));
        assertEquals("file:///android_asset/help_item_list.html",
                helpPage(Robolectric.buildActivity(ItemListActivity.class).setup().get(), R.id.action_help));
    }

    @Test
    public void aboutOpensTheInfoScreen() {
        BarList barList = Robolectric.buildActivity(BarList.class).setup().get();
        shadowOf(barList).clickMenuItem(R.id.action_about);
        Intent intent = shadowOf(barList).getNextStartedActivity();
        InfoActivity info = Robolectric.buildActivity(InfoActivity.class, intent).setup().get();
        // The first child of the content root is the info layout, whose first child shows the app
        // name.
        android.view.ViewGroup root = (android.view.ViewGroup) ((android.view.ViewGroup) info.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(info.getString(R.string.app_name), ((TextView) root.getChildAt(0)).getText().toString());
    }

    @Test
    public void backAsksBeforeLeavingAndRateOpensTheMarket() {
        BarList barList = Robolectric.buildActivity(BarList.class).setup().get();
        barList.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(dialog).clickOnItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(barList).getNextStartedActivity().getData().toString().startsWith("market://"));
        assertTrue(!barList.isFinishing());

        barList.onBackPressed();
        // The first item finishes BarList.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(barList.isFinishing());
    }
}
