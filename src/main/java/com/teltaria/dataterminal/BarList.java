/*
 * Runs the main scanning screen. Barcodes are saved through a static database helper that all
 * instances share, shown in a list filtered by radio buttons, and totalled as the sum of price
 * times quantity. Entries come from a scan started by ConnectionStarter or from a typed-entry
 * dialog, and a receiver is also registered for DATA_SCAN broadcasts. Entries may pass through the
 * EditNum screen, and its request code decides in onActivityResult what happens next. Every save
 * goes through recordItem, which writes the row, updates the total and then requeries or reloads
 * the list. Confirmation dialogs pass the user's choice to listener objects that get this activity
 * and a byte code.
 */
package com.teltaria.dataterminal;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import unnamed.ActivityCallback;
import unnamed.ActionBarDelegate;
import unnamed.BarListClickListener;
import unnamed.BaseActivity;
import unnamed.CancelListener;
import unnamed.ConnectionStarter;
import unnamed.CursorSpinnerAdapter;
import unnamed.DataExchangeTask;
import unnamed.ExportOptionsClickListener;
import unnamed.FillAdapterTask;
import unnamed.FilterApplyListener;
import unnamed.ItemClickListener;
import unnamed.ItemInfo;
import unnamed.ItemLongClickListener;
import unnamed.KeyInputListener;
import unnamed.OnBackCallback;
import unnamed.RadioClickListener;
import unnamed.ReceiverApi26;
import unnamed.ReceiverApi33;
import unnamed.ScanReceiver;
import unnamed.SparseSearch;
import unnamed.TerminalDatabase;
import unnamed.ToolbarWrapper;

/**
 * Screen activity that owns the list, the total label and the scanner broadcast setup, and routes
 * every result code it starts back through onActivityResult.
 */
public class BarList extends BaseActivity {

    public ListView listView;
    public TextView textSum;
    /**
     * Its cursor is requeried in place after each save; while the adapter or its cursor is null,
     * loadItems is called instead.
     */
    public CursorSpinnerAdapter adapter;
    /**
     * The manual-entry dialog built by scanKey, kept after it is shown so it can be reached
     * through the activity.
     */
    public AlertDialog inputDialog;
    public RadioButton radioButton1, radioButton2, radioButton3, radioButton4;

    /**
     * Static, so the open database survives activity re-creation; onCreate builds and opens it
     * only when it is still null.
     */
    public static TerminalDatabase dbHelper;
    /**
     * When checked, a scan result opens the editor instead of saving a quantity of 1 at once; its
     * state is saved in onStop and restored in onCreate, defaulting to checked.
     */
    public CheckBox checkNum;

    /**
     * Set in the constructor to the most recently created instance; openEditor uses it as the
     * context for the notification sound.
     */
    public static BarList instance = null;

    public String marketUrl, storeUrl;
    /**
     * uploadToSale is reloaded from the Options preferences whenever an upload dialog is built and
     * picks that dialog's default radio button; selectWithQty sets the starting state of the
     * checkbox in selectAll.
     */
    public static boolean uploadToSale, selectWithQty;

    /**
     * Action deferred until the local-network permission request with code 501 comes back; it is
     * cleared before it runs, so each one runs at most once.
     */
    public Runnable pendingPermissionAction;

    /** Enables the DATA_SCAN receiver and the DataWedge plugin broadcasts. */
    public final boolean enableDataWedge = true;
    /**
     * Registered in onCreate and unregistered in onDestroy; both steps depend on the same
     * enableDataWedge check.
     */
    public ScanReceiver scanReceiver;

    /**
     * Publishes the new instance through the static field before any lifecycle callback runs.
     */
    public BarList() {
        instance = this;
    }

    /**
     * Asks for confirmation before clearing everything; the Yes action is handed to
     * BarListClickListener with code 0.
     */
    public void clearAll(View v) {

        new AlertDialog.Builder(this)
                .setIcon(R.drawable.ic_launcher)
                .setTitle(R.string.clear_title)
                .setMessage(R.string.clear_mess)
                .setPositiveButton(R.string.Yes, new BarListClickListener(this, (byte) 0))
                .setNegativeButton(R.string.No, null).show();

    }

    /**
     * Same confirmation pattern as clearAll, but the Yes action uses code 2.
     */
    public void clearItems(View v) {

        new AlertDialog.Builder(this)
                .setIcon(R.drawable.ic_launcher)
                .setTitle(R.string.clear_items_title)
                .setMessage(R.string.clear_items_mess)
                .setPositiveButton(R.string.Yes, new BarListClickListener(this, (byte) 2))
                .setNegativeButton(R.string.No, null).show();

    }


    /**
     * Confirmation for a download; the Yes action uses BarListClickListener code 1.
     */
    public void download(View v) {

        new AlertDialog.Builder(this).setIcon(R.drawable.ic_launcher)
                .setTitle(R.string.action_download)
                .setMessage(R.string.download_mess)
                .setPositiveButton(R.string.Yes, new BarListClickListener(this, (byte) 1))
                .setNegativeButton(R.string.No, null).show();

    }

    /**
     * Opens marketUrl first. If starting that activity throws, the error text is shown and
     * storeUrl is tried with the same flags. A second failure is only printed.
     */
    public void launchMarket(View v) {

        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(marketUrl));
            // NEW_TASK and CLEAR_TOP open the target in its own task, and INCLUDE_STOPPED_PACKAGES
            // lets stopped apps receive the intent.
            int intFlags = Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_INCLUDE_STOPPED_PACKAGES;
            intent.addFlags(intFlags);
            startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
            try {
                Intent intent2 = new Intent(Intent.ACTION_VIEW);
                intent2.setData(Uri.parse(storeUrl));
                int intFlags2 = Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_INCLUDE_STOPPED_PACKAGES;
                intent2.addFlags(intFlags2);
                startActivity(intent2);
            } catch (Exception ex) {
                System.out.println(ex.getMessage());
            }
        }

    }

    /**
     * Opens the item list with request code 162; a RESULT_OK answer makes onActivityResult refresh
     * the list and the total.
     */
    public void listItems(View v) {
        Intent newIntent = new Intent(BarList.this, ItemListActivity2.class);
        startActivityForResult(newIntent, 162);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String num;
        float qty, price;
        boolean scrolled;
        // Code 801 sends the picked document to DataExchangeTask in mode 0, with the isDiff and
        // uploadToSale flags read fresh from the Options preferences.
        if (requestCode == 801) {
            if (resultCode == RESULT_OK && data != null && data.getData() != null) {
                Uri resultUri = data.getData();
                SharedPreferences sharedPref = getSharedPreferences("Options",
                        MODE_PRIVATE);
                boolean isDiff = sharedPref.getBoolean("isDiff", false);
                boolean toSell = sharedPref.getBoolean("uploadToSale", false);
                new DataExchangeTask(this, 0, resultUri, isDiff, toSell).execute();
            }
        } else if (requestCode == 802) {
            if (resultCode == RESULT_OK && data != null && data.getData() != null) {
                Uri resultUri = data.getData();
                // Code 802 is the document picked from the download-file menu. It goes to mode 1
                // with both flags false, and an ActivityCallback with code 5 is attached before
                // execute.
                DataExchangeTask task = new DataExchangeTask(this, 1, resultUri,
                       false, false);
                task.itemHolder = new ActivityCallback(this, (byte) 5);
                task.execute();
            }
        } else if (requestCode == 123
                || requestCode == 125
                || requestCode == 126) {
            // Codes 123, 125 and 126 are new entries coming back from EditNum. They are saved with
            // scrolling to the bottom, then 123 reopens manual entry and 125 starts another scan,
            // so input can continue; 126 only saves.
            if (data != null) {
                num = data.getExtras().getString("Bar");
                qty = data.getExtras().getFloat("Num");
                price = data.getExtras().getFloat("price");
                scrolled = true;
                recordItem(num, qty, price, scrolled);
                if (requestCode == 123) scanKey(null);
                else if (requestCode == 125) scanClick(null);
            }
        } else if (requestCode == 124) { // editing saved value
            if (data != null) {
                num = data.getExtras().getString("Bar");
                qty = data.getExtras().getFloat("Num");
                price = data.getExtras().getFloat("price");
                // Edits of a saved row come back under 124 and are saved with scrolled false, so
                // the list keeps its position.
                scrolled = false;
                recordItem(num, qty, price, scrolled);
            }
        } else {
            if (requestCode == 162 && resultCode == RESULT_OK) { // Bar list was updated, refresh bar list
                // With no adapter yet, the list is built from scratch and the method returns
                // early, which skips the scan-result check and the scroll below.
                if (adapter == null) {
                    loadItems();
                    updateTotal();
                    return;
                }
                Cursor cursor = adapter.cursor;
                if (cursor != null) {
                    cursor.requery();
                } else {
                    loadItems();
                }
                if (adapter != null)
                    adapter.notifyDataSetChanged();
                scrollToBottom();
                updateTotal();
            }
            // Anything ConnectionStarter recognises as a scan result lands here, including codes
            // not matched above.
            if (ConnectionStarter.parseResult(requestCode, resultCode, data) != null && data != null) {
                num = data.getStringExtra("SCAN_RESULT");
                data.getStringExtra("SCAN_RESULT_FORMAT");
                data.getStringExtra("SCAN_RESULT_BYTES");
                // Example: a scan of a barcode with the box checked opens EditNum with quantity 1
                // and code 125; its result then saves and starts the next scan. Unchecked, the
                // barcode is saved at once with quantity 1 and price -1, and a new scan starts.
                if (checkNum.isChecked()) {
                    openEditor(num, 1, true, 125);
                    scrollToBottom();
                } else {
                    recordItem(num, 1, -1, true);
                    scrollToBottom();
                    scanClick(null);
                }
            }
            scrollToBottom();
        }
    }

    /**
     * Starts EditNum for one barcode. It passes the proposed quantity, the stored count, name,
     * unit, item id and a price taken from the saved row when itemInfo.scanFound is set, else from
     * the item record. The request code is 124 when scrolled is false and requestType otherwise.
     */
    public final void openEditor(String num, float qty, boolean scrolled, int requestType) {
        float price;
        @SuppressWarnings("resource")
        Intent editNumIntent = new Intent(BarList.this, EditNum.class);
        float oldNum;
        editNumIntent.putExtra("num", qty);
        editNumIntent.putExtra("barcode", num);
        ItemInfo itemInfo = new ItemInfo(dbHelper, num);
        // Plays the default notification sound only for a new entry whose ItemInfo reports
        // barcodeFound false. A failure to play is printed and does not stop the editor.
        if (scrolled && !itemInfo.barcodeFound) {
            try {
                Uri notification = RingtoneManager
                        .getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                Ringtone ringtone = RingtoneManager.getRingtone(BarList.instance,
                        notification);
                ringtone.play();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        oldNum = itemInfo.scanNum;
        editNumIntent.putExtra("oldNum", oldNum);
        String name = itemInfo.itemName;
        editNumIntent.putExtra("name", name); // query name
        editNumIntent.putExtra("isAdd", scrolled);
        editNumIntent.putExtra("unit", itemInfo.unitName); // query unit
        editNumIntent.putExtra("item_id", itemInfo.itemId);
        if (itemInfo.scanFound) {
            price = itemInfo.scanPrice; // query price
        } else {
            price = itemInfo.itemPrice; // query price
        }
        editNumIntent.putExtra("price", price);
        startActivityForResult(editNumIntent, !scrolled ? 124 : requestType);
    }

    /**
     * Single save path for all entry routes: it writes through dbHelper, updates the total, then
     * refreshes the list. The total is updated first, so it changes even when the list is rebuilt
     * through loadItems.
     */
    public final void recordItem(String num, float qty, float price, boolean scrolled) {

        dbHelper.saveScanCode(num, qty, price, scrolled);
        updateTotal();
        // Fill adapter
        if (adapter == null) {
            loadItems();
        } else {
            Cursor cursor = adapter.cursor;
            if (cursor != null) {
                cursor.requery();
            } else {
                loadItems();
            }
            // Selecting count minus 1 moves the list to its last row; for 10 rows that is position
            // 9.
            if (scrolled) {
                int lastIndex = listView.getCount();
                listView.setSelection(lastIndex - 1);
            }
            if (adapter != null)
                adapter.notifyDataSetChanged();
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.bar_list, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Sends the trigger-disable broadcast before the plugin-disable one. onResume sends the
     * matching enable broadcasts in the reverse order.
     */
    @Override
    public final void onPause() {
        if (enableDataWedge) {
            Intent triggerIntent = new Intent();
            triggerIntent.setAction("com.hht.emdk.datawedge.api.ACTION_SOFTSCANTRIGGER");
            triggerIntent.putExtra("com.hht.emdk.datawedge.api.EXTRA_PARAMETER", "DISABLE_TRIGGERBUTTON");
            sendBroadcast(triggerIntent);
            Intent pluginIntent = new Intent();
            pluginIntent.setAction("com.hht.emdk.datawedge.api.ACTION_SCANNERINPUTPLUGIN");
            pluginIntent.putExtra("com.hht.emdk.datawedge.api.EXTRA_PARAMETER", "DISABLE_PLUGIN");
            sendBroadcast(pluginIntent);
        }
        super.onPause();
    }

    @Override
    @SuppressWarnings("deprecation")
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only code 501, the local-network request, is handled here.
        if (requestCode != 501) return;
        Runnable pending = pendingPermissionAction;
        pendingPermissionAction = null;
        // An empty grantResults array counts as a denial. The denial toast is skipped once the
        // activity is finishing.
        if (grantResults.length > 0 && grantResults[0] == android.content.pm.PackageManager.PERMISSION_GRANTED) {
            if (pending != null) pending.run();
        } else {
            if (!isFinishing()) Toast.makeText(this, R.string.local_network_permission_denied, Toast.LENGTH_LONG).show();
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        LinearLayout layout;
        RadioGroup.LayoutParams params;
        RadioGroup rg;
        CheckBox checkBox;
        RadioButton r1, r2;
        SharedPreferences sharedPref;
        // Each menu id forwards to the same method its on-screen button uses. The upload-file and
        // download-file items are the only ones built inline.
        if (id == R.id.action_scan) {
            scanClick(null);
        } else if (id == R.id.action_input) {
            scanKey(null);
        } else if (id == R.id.action_list) {
            listItems(null);
        } else if (id == R.id.action_upload) {
            upload(null);
        } else if (id == R.id.action_upload_file) {
            // Builds the same options layout as upload(): a diff checkbox and purchase or sale
            // radio buttons, both filled from the Options preferences. The listener gets code 1
            // here instead of 0.
            layout = new LinearLayout(this);
            layout.setOrientation(LinearLayout.VERTICAL);
            checkBox = new CheckBox(this);
            checkBox.setText(R.string.upload_duff);
            sharedPref = getSharedPreferences("Options", MODE_PRIVATE);
            boolean isDiff = sharedPref.getBoolean("isDiff", false);
            uploadToSale = sharedPref.getBoolean("uploadToSale", false);
            checkBox.setChecked(isDiff);
            layout.addView(checkBox);
            // Radiobutton
            rg = new RadioGroup(this); // create the RadioGroup
            params = new RadioGroup.LayoutParams(
                    RadioGroup.LayoutParams.WRAP_CONTENT,
                    RadioGroup.LayoutParams.WRAP_CONTENT);
            rg.setOrientation(RadioGroup.HORIZONTAL);
            rg.setGravity(Gravity.CENTER_HORIZONTAL);
            r1 = new RadioButton(this);
            r1.setId(R.id.radioButtonId1);
            r1.setText(R.string.upload_to_purchase);
            rg.addView(r1, params);
            r2 = new RadioButton(this);
            r2.setId(R.id.radioButtonId2);
            r2.setText(R.string.upload_to_sale);
            rg.addView(r2, params);
            if (uploadToSale) r2.setChecked(true);
            else r1.setChecked(true);
            layout.addView(rg);
            new AlertDialog.Builder(this)
                    .setIcon(R.drawable.ic_launcher)
                    .setView(layout)
                    .setTitle(R.string.exp_all_title)
                    .setMessage(getString(R.string.exp_all_mess) + " barcodes.txt?")
                    .setPositiveButton(R.string.Yes, new ExportOptionsClickListener(this, checkBox, r2, (byte) 1))
                    .setNegativeButton(R.string.No, null)
                    .show();
        } else if (id == R.id.action_clear) {
            clearAll(null);
        } else if (id == R.id.action_settings) {
            startActivity(new Intent(this, OptionsActivity.class));
        } else if (id == R.id.action_download) {
            download(null);
        } else if (id == R.id.action_download_file) {
            // Opens the system document picker for any openable file of any type; the chosen Uri
            // returns under code 802.
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("*/*");
            startActivityForResult(intent, 802);
        } else if (id == R.id.action_help) {
            startActivity(new Intent(this, Help.class));
        } else if (id == R.id.action_clearitems) {
            clearItems(null);
        } else if (id == R.id.action_about) {
            startActivity(new Intent(this, InfoActivity.class));
        } else if (id == R.id.action_select_all) {
            selectAll();
        }
        // Always returns the superclass result, even for items handled above.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (enableDataWedge) {
            Intent pluginIntent = new Intent();
            pluginIntent.setAction("com.hht.emdk.datawedge.api.ACTION_SCANNERINPUTPLUGIN");
            pluginIntent.putExtra("com.hht.emdk.datawedge.api.EXTRA_PARAMETER", "ENABLE_PLUGIN");
            sendBroadcast(pluginIntent);
            Intent triggerIntent = new Intent();
            triggerIntent.setAction("com.hht.emdk.datawedge.api.ACTION_SOFTSCANTRIGGER");
            triggerIntent.putExtra("com.hht.emdk.datawedge.api.EXTRA_PARAMETER", "ENABLE_TRIGGERBUTTON");
            sendBroadcast(triggerIntent);
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        // here save "scan with quantity = 1?" preference
        SharedPreferences.Editor prefEditor = getPreferences(MODE_PRIVATE).edit();
        prefEditor.putBoolean("isNum", checkNum.isChecked());
        prefEditor.commit();
    }

    /**
     * For an empty list this selects position -1.
     */
    public final void scrollToBottom() {
        int lastIndex = listView.getCount();
        listView.setSelection(lastIndex - 1);
    }

    public void scanClick(View v) {

        // The scan result comes back through onActivityResult and is recognised there by
        // ConnectionStarter.parseResult.
        ConnectionStarter connectionStarter = new ConnectionStarter(this);
        connectionStarter.start();
    }

    public void scanKey(View v) {

        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle(R.string.barlist_input_title);
        final EditText input = new EditText(this);
        // Phone input type brings up a numeric keypad for typing barcodes.
        input.setInputType(InputType.TYPE_CLASS_PHONE);
        input.setFocusableInTouchMode(true);
        input.requestFocus();
        input.setOnKeyListener(new KeyInputListener(this));
        alert.setView(input);
        alert.setPositiveButton(R.string.Ok, new FilterApplyListener(this, input, (byte) 1));
        alert.setNegativeButton(R.string.Cancel, new CancelListener((byte) 0));
        inputDialog = alert.create();
        // Asks for the soft keyboard to open together with the dialog, so typing can start at
        // once.
        inputDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        inputDialog.show();

    }

    /**
     * Builds the upload options: the diff checkbox starts from isDiff, and the sale button is
     * preselected when uploadToSale is true, otherwise purchase. The checkbox and sale button go
     * to ExportOptionsClickListener with code 0.
     */
    public void upload(View v) {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setIcon(R.drawable.ic_launcher);
        alert.setTitle(R.string.action_upload);
        alert.setMessage(R.string.upload_mess);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        CheckBox checkBox = new CheckBox(this);
        checkBox.setText(R.string.upload_duff);
        SharedPreferences sharedPref = getSharedPreferences("Options", MODE_PRIVATE);
        boolean isDiff = sharedPref.getBoolean("isDiff", false);
        uploadToSale = sharedPref.getBoolean("uploadToSale", false);
        checkBox.setChecked(isDiff);
        layout.addView(checkBox);
        // Radiobutton
        RadioGroup rg = new RadioGroup(this);
        RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(
                RadioGroup.LayoutParams.WRAP_CONTENT,
                RadioGroup.LayoutParams.WRAP_CONTENT);
        rg.setOrientation(RadioGroup.HORIZONTAL);
        rg.setGravity(Gravity.CENTER_HORIZONTAL);
        RadioButton r1 = new RadioButton(this);
        r1.setId(R.id.radioButtonId1);
        r1.setText(R.string.upload_to_purchase);
        rg.addView(r1, params);
        RadioButton r2 = new RadioButton(this);
        r2.setId(R.id.radioButtonId2);
        r2.setText(R.string.upload_to_sale);
        rg.addView(r2, params);
        if (uploadToSale) r2.setChecked(true);
        else r1.setChecked(true);
        layout.addView(rg);
        alert.setView(layout);
        alert.setPositiveButton(R.string.Yes, new ExportOptionsClickListener(this, checkBox, r2, (byte) 0))
                .setNegativeButton(R.string.No, null).show();

    }

    /**
     * Runs action at once unless the SDK level is 37 or higher and the permission is not yet
     * granted. In that case the action is stored and a request with code 501 is made, and
     * onRequestPermissionsResult runs it only if access is granted.
     */
    public final void requestLocalNetworkPermission(Runnable action) {
        if (Build.VERSION.SDK_INT >= 37
                && SparseSearch.checkPermission(this,
                "android.permission.ACCESS_LOCAL_NETWORK")
                != android.content.pm.PackageManager.PERMISSION_GRANTED) {
            pendingPermissionAction = action;
            SparseSearch.requestPermissions(this,
                    new String[]{"android.permission.ACCESS_LOCAL_NETWORK"}, 501);
        } else {
            action.run();
        }
    }

    /**
     * The checkbox starts from the static selectWithQty. The checkbox and code 0 go to
     * FilterApplyListener, which acts on the confirmed choice.
     */
    public final void selectAll() {
        CheckBox checkBox = new CheckBox(this);
        checkBox.setText(R.string.select_with_qty);
        checkBox.setChecked(selectWithQty);
        new AlertDialog.Builder(this).setIcon(R.drawable.ic_launcher).setTitle(R.string.add)
                .setView(checkBox).setMessage(R.string.select_all_mess)
                .setPositiveButton(R.string.Yes, new FilterApplyListener(this, checkBox, (byte) 0))
                .setNegativeButton(R.string.No, null).show();

    }

    /**
     * The filter is 0 to 3 by radio button, and a later checked button overrides an earlier one.
     * In onCreate this first runs before the radio buttons are looked up, so all four are null and
     * the filter stays 0.
     */
    public final void loadItems() {
        int filter = 0;
        if (radioButton1 != null && radioButton1.isChecked()) {
            filter = 0;
        }
        if (radioButton2 != null && radioButton2.isChecked()) {
            filter = 1;
        }
        if (radioButton3 != null && radioButton3.isChecked()) {
            filter = 2;
        }
        if (radioButton4 != null && radioButton4.isChecked()) {
            filter = 3;
        }
        // Passes this activity, the filter and the list view to FillAdapterTask.
        FillAdapterTask fillTask = new FillAdapterTask(this, null, filter, listView, 1);
        fillTask.execute();
    }

    /**
     * Sums price times quantity over every saved row. It reopens the database when it was closed,
     * keeps 0 when the helper has no database, and prints query errors without changing the label.
     */
    public final void updateTotal() {
        float total = 0;
        if (dbHelper.db != null) {
            if (!dbHelper.db.isOpen()) {
                dbHelper.openDatabase();
            }
            if (dbHelper.db.isOpen()) {
                try {
                    String sql = "select sum(price*num) from scan_codes";
                    Cursor sumCursor = dbHelper.queryFirst(sql, null);
                    if (sumCursor != null && sumCursor.moveToFirst()) {
                        total = sumCursor.getFloat(0);
                        sumCursor.close();
                    }
                } catch (Exception e) {
                    System.out.println(e.getMessage());
                }
            }
        }
        // Grouping separator with two decimals: a total of 1234.5 becomes 1,234.50 in a locale
        // that uses commas.
        textSum.setText(String.format("%,4.2f", total));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bar_list);

        getOnBackPressedDispatcher().addCallback(this, new OnBackCallback(this, (byte) 0));

        // finish only marks the activity to close; the rest of onCreate still runs, so the
        // receiver set up below is still registered and later released in onDestroy.
        if (getIntent().getBooleanExtra("EXIT", false)) {
            finish();
        }

        marketUrl = "market://search?q=pub:Example Developer";
        storeUrl = "http://play.google.com/store/apps/details?id=" + getPackageName();

        listView = findViewById(R.id.listView1);
        // The helper is created and opened only once per process, because the static field keeps
        // it across activities.
        if (dbHelper == null) {
            dbHelper = new TerminalDatabase(this);
            dbHelper.openDatabase();
        }

        loadItems();
        checkNum = findViewById(R.id.CheckNum);
        // Retrieve preferences
        SharedPreferences savedSettings = getPreferences(MODE_PRIVATE);
        // With no saved value, the checkbox starts checked.
        boolean isNum = savedSettings.getBoolean("isNum", true);
        checkNum.setChecked(isNum);
        textSum = findViewById(R.id.textSum);

        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setItemsCanFocus(true);
        listView.setLongClickable(true);

        // listView click
        ItemClickListener itemListener = new ItemClickListener(this, (byte) 1);

        // ListView Item Click Listener
        listView.setOnItemClickListener(itemListener);
        listView.setOnItemLongClickListener(new ItemLongClickListener(this, (byte) 0));
        updateTotal();
        // Hide the home logo and show the launcher icon as the home-as-up indicator
        ActionBarDelegate actionBar = getActionBarDelegate();
        if (actionBar != null) {
            ToolbarWrapper wrapper = (ToolbarWrapper) actionBar.decorToolbar;
            // Removes the home logo first, then sets HOME_AS_UP. Clearing and then setting that
            // bit always leaves it on.
            wrapper.setDisplayOptions(wrapper.displayOptions & ~ActionBar.DISPLAY_SHOW_HOME);
            int options = wrapper.displayOptions;
            actionBar.homeAsUpSet = true;
            wrapper.setDisplayOptions(options & ~ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_HOME_AS_UP);
            Drawable icon = SparseSearch.getDrawable(wrapper.toolbar.getContext(), R.drawable.ic_launcher);
            wrapper.navIcon = icon;
            int homeAsUp = wrapper.displayOptions & ActionBar.DISPLAY_HOME_AS_UP;
            Toolbar toolbar = wrapper.toolbar;
            // Because HOME_AS_UP was just set, this branch shows the launcher icon, or the
            // toolbar's default icon if the drawable could not be loaded.
            if (homeAsUp != 0) {
                toolbar.setNavigationIcon(icon == null ? wrapper.defaultNavIcon : icon);
            } else {
                toolbar.setNavigationIcon(null);
            }
        }

        if (enableDataWedge) {
            IntentFilter filter = new IntentFilter("DATA_SCAN");
            scanReceiver = new ScanReceiver(this, (byte) 1);
            // API 33 and later, and API 26 and later, register with the RECEIVER_EXPORTED flag
            // through version helpers; older devices use the four-argument call without flags.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                ReceiverApi33.register(this, scanReceiver, filter, null, null, RECEIVER_EXPORTED);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                ReceiverApi26.register(this, scanReceiver, filter, null, null, RECEIVER_EXPORTED);
            } else {
                registerReceiver(scanReceiver, filter, null, null);
            }
        }
        radioButton1 = findViewById(R.id.radioButton1);
        radioButton2 = findViewById(R.id.radioButton2);
        radioButton3 = findViewById(R.id.radioButton3);
        radioButton4 = findViewById(R.id.radioButton4);
        // Each radio button gets a RadioClickListener with a code matching its filter number in
        // loadItems.
        if (radioButton1 != null)
            radioButton1.setOnClickListener(new RadioClickListener(this, (byte) 0));
        if (radioButton2 != null)
            radioButton2.setOnClickListener(new RadioClickListener(this, (byte) 1));
        if (radioButton3 != null)
            radioButton3.setOnClickListener(new RadioClickListener(this, (byte) 2));
        if (radioButton4 != null)
            radioButton4.setOnClickListener(new RadioClickListener(this, (byte) 3));
    }

    @Override
    public final void onDestroy() {
        if (enableDataWedge) {
            // Unregisters the receiver registered in onCreate under the same check.
            unregisterReceiver(scanReceiver);
        }
        super.onDestroy();
        // The helper object stays in the static field after its database is closed here;
        // updateTotal reopens it when its database is closed.
        if (dbHelper.db != null
                && dbHelper.db.isOpen()) {
            dbHelper.db.close();
        }
    }

}
