/*
 * Handles a dialog choice for a BarList, with the mode byte picking the action. Mode 0 clears
 * scanned codes, mode 1 starts an upload, and mode 2 empties the items, barcodes, groups and units
 * tables. Any other mode finishes the activity or opens the market page, depending on the item
 * index. Both clearing modes reopen a closed database and then rebuild the list from the tables.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;

import com.teltaria.dataterminal.BarList;

public final class BarListClickListener implements DialogInterface.OnClickListener {

    public final byte mode;
    public final BarList barList;

    public BarListClickListener(BarList barList, byte mode) {
        this.mode = mode;
        this.barList = barList;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.mode) {
            default: {
                // Here which is the chosen item index: 0 finishes the activity, 2 launches the
                // market, and any other value does nothing.
                if (which == 0) {
                    this.barList.finish();
                    return;
                } else {
                    if (which == 2) {
                        this.barList.launchMarket(null);
                    }
                    return;
                }
            }
            case 2: {
                final SQLiteDatabase db = this.barList.dbHelper.db;
                // A null database means there is no helper connection, so the deletes are skipped
                // but the list is still reloaded.
                if (db != null) {
                    if (!db.isOpen())
                        this.barList.dbHelper.openDatabase();
                    if (this.barList.dbHelper.db.isOpen()) {
                        this.barList.dbHelper.db.execSQL("delete from items");
                        this.barList.dbHelper.db.execSQL("delete from barcodes");
                        this.barList.dbHelper.db.execSQL("delete from groups");
                        this.barList.dbHelper.db.execSQL("delete from units");
                    }
                }
                // The list view is detached from its adapter before loadItems, and notify runs
                // only if an adapter exists afterwards.
                barList.listView.setAdapter(null);
                barList.loadItems();
                if (barList.adapter != null) {
                    barList.adapter.notifyDataSetChanged();
                    return;
                }
                break;
            }
            case 1: {
                final SharedPreferences sharedPreferences = barList.getSharedPreferences("Options", Context.MODE_PRIVATE);
                // Host and port come from the Options preferences, each with a built-in default
                // when unset.
                final String ip = sharedPreferences.getString("IP", "192.168.1.3");
                final int port = sharedPreferences.getInt("Port", 9009);
                final UploadTask uploadTask = new UploadTask(barList, ip, port, barList.dbHelper, 1, false, false);
                uploadTask.itemHolder = new ActivityCallback(this, (byte) 6);
                // The upload is not started here; it is wrapped in a TaskRunnable and handed to
                // requestLocalNetworkPermission.
                barList.requestLocalNetworkPermission(new TaskRunnable(uploadTask, (byte) 1));
                break;
            }
            case 0: {
                final SQLiteDatabase db = this.barList.dbHelper.db;
                if (db != null) {
                    if (!db.isOpen())
                        this.barList.dbHelper.openDatabase();
                    if(this.barList.dbHelper.db.isOpen()){
                        this.barList.dbHelper.db.execSQL("delete from scan_codes");
                    }
                }
                // Unlike mode 2, this also clears the adapter field, and updateTotal runs after
                // the reload.
                barList.adapter = null;
                barList.listView.setAdapter(null);
                barList.loadItems();
                barList.updateTotal();
                if (barList.adapter != null) {
                    barList.adapter.notifyDataSetChanged();
                    return;
                }
                break;
            }
        }
    }
}
