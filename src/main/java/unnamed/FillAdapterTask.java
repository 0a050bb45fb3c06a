/*
 * Loads rows for a ListView on a background thread and installs the resulting adapter on the UI
 * thread, showing a non-cancelable progress dialog meanwhile. The constructor builds the dialog,
 * onPreExecute shows it, doInBackground opens the shared database if needed and builds an adapter,
 * and onPostExecute sets that adapter and dismisses the dialog. The mode argument picks the path:
 * zero builds an item list filtered by name text and group, any other value builds a cursor
 * adapter over the group's scan codes. The adapters pass from the background thread to the UI
 * thread through fields.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.widget.ListView;

import com.teltaria.dataterminal.BarList;
import com.teltaria.dataterminal.R;

import java.util.ArrayList;

public final class FillAdapterTask extends AsyncTask {
    public ItemAdapter listAdapter;
    public CursorSpinnerAdapter cursorAdapter;
    public final Context context;
    public TerminalDatabase db;
    public final String filter;
    public final int groupId;
    public final ListView listView;
    public ProgressDialog progressDialog;
    public final boolean cursorMode;

    /**
     * The database reference taken here may still be null; doInBackground reads it again before
     * giving up.
     */
    public FillAdapterTask(Context context, String filter, int groupId, ListView listView, int mode) {
        this.context = context;
        this.db = BarList.dbHelper;
        this.filter = filter;
        this.groupId = groupId;
        this.listView = listView;
        System.out.println("FillAdapter begin");
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(context.getString(R.string.loading));
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        // Only zero selects the item-list path; any other value, negative ones included, selects
        // the cursor path.
        this.cursorMode = (mode != 0);
    }

    @Override
    public final Object doInBackground(Object[] voids) {
        // Read again because the shared helper may be set after construction; with no helper, or a
        // database that stays closed, no adapter is built.
        if (this.db == null) {
            this.db = BarList.dbHelper;
        }
        if (this.db == null) {
            return null;
        }
        if (!this.db.db.isOpen()) {
            this.db.openDatabase();
        }
        if (!this.db.db.isOpen()) {
            return null;
        }

        if (!cursorMode) {
            ArrayList<Item> items = new ArrayList<>();
            String[] args = null;
            String query;
            // Four query shapes: no filter and no positive group lists every item; a filter adds a
            // case-insensitive substring match bound as a parameter; a positive group adds an
            // equality test, joined with and when both apply. For example filter "tea" with group
            // 3 binds "%tea%" and appends item_group_id = 3.
            if (filter == null && groupId <= 0) {
                query = "select items._id as _id, item_name, item_price, item_num, unit_name from items left outer join units on units._id = items.item_unit_id ";
            } else {
                String where;
                if (filter != null) {
                    where = "select items._id as _id, item_name, item_price, item_num, unit_name from items left outer join units on units._id = items.item_unit_id where UPPER(item_name) like UPPER(?) ";
                    args = new String[]{"%" + filter + "%"};
                    if (groupId > 0) {
                        where = where.concat(" and ");
                    }
                } else {
                    where = "select items._id as _id, item_name, item_price, item_num, unit_name from items left outer join units on units._id = items.item_unit_id where ";
                }
                // This branch is reached only with a filter or a positive group, so the where
                // clause is never left empty.
                query = groupId > 0
                        ? where + " item_group_id = " + groupId
                        : where;
            }
            String orderedQuery = query.concat(" order by lower(item_name);");
            Cursor cursor = null;
            try {
                cursor = this.db.db.rawQuery(orderedQuery, args);
                if (cursor == null) {
                    System.out.println("Cursor Null!");
                }
            } catch (SQLException e) {
                System.out.println("Database error: " + e.getMessage());
            }
            // A failed query leaves the adapter holding a null item list rather than an empty one.
            if (cursor == null) {
                items = null;
            } else {
                // Columns are read by position in the select list; unit_name may be null when the
                // left join finds no unit.
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    int id = cursor.getInt(0);
                    String name = cursor.getString(1);
                    float price = cursor.getFloat(2);
                    float count = cursor.getFloat(3);
                    String unitName = cursor.getString(4);
                    items.add(new Item(id, name, price, count, unitName));
                    cursor.moveToNext();
                }
                cursor.close();
            }
            // Built even when the query failed, so onPostExecute still installs it.
            ItemAdapter itemAdapter = new ItemAdapter();
            itemAdapter.context = context;
            itemAdapter.items = items;
            itemAdapter.inflater = LayoutInflater.from(context);
            this.listAdapter = itemAdapter;
            return null;
        }

        if (cursorMode) {
            Cursor cursor = this.db.getScanCodesCursor(groupId);
            // A null cursor clears the adapter field, so onPostExecute sets a null adapter on the
            // list and on the activity.
            if (cursor == null) {
                this.cursorAdapter = null;
                return null;
            }
            // The six column names map in order onto the six view ids of the item layout.
            this.cursorAdapter = new CursorSpinnerAdapter(this.context, R.layout.item, cursor, new String[]{"code", "num", "item_name", "outprice", "item_num", "diff"}, new int[]{R.id.code, R.id.item_num, R.id.item_name, R.id.item_price, R.id.item_ostat, R.id.item_diff});
            this.cursorAdapter.viewBinder = new SharedLambda((byte) 9);
        }

        return null;
    }

    @Override
    public final void onPostExecute(Object value) {
        // In cursor mode the context must be a BarList, since it is cast to publish the adapter.
        if (!this.cursorMode) {
            if (this.listAdapter != null && listView != null) {
                listView.setAdapter(this.listAdapter);
            }
        } else {
            if (listView != null) {
                listView.setAdapter(this.cursorAdapter);
            }
            ((BarList) this.context).adapter = this.cursorAdapter;
        }
        // Any exception from dismissing is ignored; clearing the field makes later calls skip the
        // dialog.
        try {
            if (this.progressDialog != null) {
                if (this.progressDialog.isShowing()) {
                    this.progressDialog.dismiss();
                }
                this.progressDialog = null;
            }
        } catch (Exception e) {
        }
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
        // Shown on the UI thread before background work starts, and kept until onPostExecute.
        if (this.progressDialog != null) {
            this.progressDialog.show();
        }
    }
}
