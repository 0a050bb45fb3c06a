/*
 * Stores a stock list and scanned quantities in an SQLite database named terminal.db and answers
 * lookups on it. Items link to units and groups by id, and barcodes rows link codes to items.
 * Scans are kept per code in scan_codes. importLine feeds tab-separated lines through saveItem,
 * which reuses or creates units, groups, the item and its barcodes, while saveScanCode records a
 * scanned quantity. countsByItem keeps per-item scanned totals in memory: getScanCodesCursor
 * rebuilds them from scan_codes and saveScanCode adjusts them. Most methods reopen a closed
 * connection via openDatabase but expect db to have been assigned first.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.media.RingtoneManager;
import android.util.Log;
import android.widget.Toast;

import com.teltaria.dataterminal.BarList;
import com.teltaria.dataterminal.R;

import java.util.HashMap;

public final class TerminalDatabase extends SQLiteOpenHelper {
    public SQLiteDatabase db;
    public final Context context;
    /**
     * Always true, so getScanCodesCursor always walks the result to rebuild the counts before
     * returning it.
     */
    public final boolean cacheEnabled = true;
    /**
     * Maps an Integer item id to the Float sum of its scanned quantities.
     */
    public HashMap countsByItem;

    public TerminalDatabase(Context context) {
        super(context, "terminal.db", null, 1);
        this.context = context;
        if (this.countsByItem == null) {
            this.countsByItem = new HashMap();
        }
        System.out.println(" NEW itemsList ");
    }

    /**
     * Works on the shared BarList.dbHelper instance, opening it first if needed. FULL makes SQLite
     * sync to disk at each commit, while OFF skips syncing. Errors are printed and swallowed.
     */
    public static void setSynchronous(boolean enabled) {
        if (!BarList.dbHelper.db.isOpen()) {
            BarList.dbHelper.openDatabase();
        }
        if (BarList.dbHelper.db.isOpen()) {
            try {
                if (enabled) {
                    BarList.dbHelper.db.execSQL("PRAGMA synchronous=FULL;");
                } else {
                    BarList.dbHelper.db.execSQL("PRAGMA synchronous=OFF;");
                }
            } catch (Exception e) {
                System.out.println(e.getMessage());
                e.printStackTrace();
            }
        }
    }

    // Runs a query and returns the cursor positioned on the first row, or null when there are no rows
    public final Cursor queryFirst(String query, String[] args) {
        Cursor cursor;
        SQLiteDatabase database = this.db;
        // A database that has not been assigned yet is never opened here; callers get null.
        if (database == null) {
            return null;
        }
        if (!database.isOpen()) {
            openDatabase();
        }
        if (this.db.isOpen() && (cursor = this.db.rawQuery(query, args)) != null) {
            if (!cursor.moveToFirst()) {
                cursor.close();
                return null;
            }
            return cursor;
        }
        return null;
    }

    /**
     * Returns an ItemInfo with barcodeFound false and zeroed fields when the database cannot be
     * opened or no item has id itemId.
     */
    public final ItemInfo getItem(int itemId) {
        ItemInfo itemInfo = new ItemInfo();
        itemInfo.scanFound = false;
        itemInfo.barcodeFound = false;
        itemInfo.scanId = 0;
        itemInfo.itemNum = 0.0f;
        itemInfo.itemPrice = 0.0f;
        itemInfo.scanNum = 0.0f;
        itemInfo.itemName = "";
        if (!this.db.isOpen()) {
            openDatabase();
        }
        if (!this.db.isOpen()) {
            return itemInfo;
        }
        // Outer joins keep an item that has no unit or group; unit_name or group_name then comes
        // back null.
        Cursor cursor = queryFirst("select item_name, item_price, item_num, item_group_id, item_unit_id, group_name, unit_name, items._id as item_id from items left outer join units on units._id = items.item_unit_id left outer join groups on groups._id = items.item_group_id where items._id = ?", new String[]{String.valueOf(itemId)});
        if (cursor == null) {
            return itemInfo;
        }
        if (!cursor.moveToFirst()) {
            cursor.close();
            return itemInfo;
        }
        itemInfo.barcodeFound = true;
        itemInfo.itemName = cursor.getString(cursor.getColumnIndex("item_name"));
        itemInfo.itemPrice = cursor.getFloat(cursor.getColumnIndex("item_price"));
        itemInfo.itemNum = cursor.getFloat(cursor.getColumnIndex("item_num"));
        itemInfo.unitName = cursor.getString(cursor.getColumnIndex("unit_name"));
        itemInfo.groupName = cursor.getString(cursor.getColumnIndex("group_name"));
        itemInfo.unitId = cursor.getInt(cursor.getColumnIndex("item_unit_id"));
        itemInfo.groupId = cursor.getInt(cursor.getColumnIndex("item_group_id"));
        try {
            itemInfo.itemId = cursor.getInt(cursor.getColumnIndex("item_id"));
        } catch (Exception unused) {
            itemInfo.itemId = 0;
        }
        cursor.close();
        return itemInfo;
    }

    // Returns the item id for a barcode, -2 if the barcode exists without an item, -1 if not found
    public final int findItemIdByCode(String code) {
        if (!this.db.isOpen()) {
            openDatabase();
        }
        if (!this.db.isOpen()) {
            return -1;
        }
        int itemId = -1;
        try {
            // The inner join drops a barcode whose item_id matches no item, so a second query
            // checks the barcodes table alone; such a code yields -2.
            Cursor cursor = queryFirst("select items._id from barcodes inner join items on items._id = barcodes.item_id where code = ?", new String[]{code});
            if (cursor != null && cursor.moveToFirst()) {
                itemId = cursor.getInt(cursor.getColumnIndex("_id"));
                cursor.close();
            }
            if (itemId == -1) {
                Cursor orphan = queryFirst("select item_id as _id from barcodes where code = ?", new String[]{code});
                if (orphan != null && orphan.moveToFirst()) {
                    orphan.close();
                    return -2;
                }
            }
            return itemId;
        } catch (Exception e) {
            System.out.println(e.getMessage());
            return itemId;
        }
    }

    public final int findIdByColumn(String table, String column, String value) {
        int id = -1;
        if (!this.db.isOpen()) {
            openDatabase();
        }
        if (!this.db.isOpen()) {
            return -1;
        }
        try {
            // Table and column names are concatenated into the SQL text and only value is bound;
            // the callers here pass fixed names. Returns -1 when no row matches.
            Cursor cursor = queryFirst("select _id from " + table + " where " + column + " = ?", new String[]{value});
            if (cursor != null && cursor.moveToFirst()) {
                id = cursor.getInt(cursor.getColumnIndex("_id"));
                cursor.close();
            }
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
        return id;
    }

    public final Cursor getScanCodesCursor(int filter) {
        try {
            String condition = "";
            // Filter 1 keeps rows where the scanned quantity is below stock, 2 above, 3 equal, and
            // any value above 3 keeps all rows; 0 or below adds no where clause. With num 3 and
            // item_num 5, diff is -2 and the row passes filter 1.
            if (filter > 0) {
                if (filter == 1) {
                    condition = " diff < 0 ";
                } else if (filter == 2) {
                    condition = " diff > 0 ";
                } else if (filter == 3) {
                    condition = " diff = 0 ";
                } else {
                    condition = " 0 = 0 ";
                }
            }
            String query = "select scan_codes._id,scan_codes.code as code, scan_codes.num as num, barcodes.item_id, items.item_name as item_name, items.item_changed, scan_codes.price as outprice , item_num, (coalesce(scan_codes.num,0)-coalesce(item_num,0)) as diff from scan_codes left outer join barcodes on scan_codes.code = barcodes.code left outer join items on items._id = barcodes.item_id"
                    .concat(condition.length() > 0 ? " where ".concat(condition) : condition);
            // The clear targets BarList.dbHelper's map, while addToCounts below adds to this
            // instance's map; they are the same map when this is BarList.dbHelper.
            BarList.dbHelper.countsByItem.clear();
            if (!this.cacheEnabled) {
                return queryFirst(query, null);
            }
            Cursor cursor = queryFirst(query, null);
            if (cursor == null) {
                return null;
            }
            // Each row's num is added to its item's total, then the cursor is rewound so the
            // caller starts at the first row; an empty result has already returned null.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                addToCounts(cursor.getInt(cursor.getColumnIndex("item_id")), cursor.getFloat(cursor.getColumnIndex("num")));
                cursor.moveToNext();
            }
            cursor.moveToFirst();
            return cursor;
        } catch (Exception e) {
            System.out.println(e.getMessage());
            return null;
        }
    }

    public final int insertRow(String table, String column, String value) {
        long rowId;
        if (!this.db.isOpen()) {
            openDatabase();
        }
        if (!this.db.isOpen()) {
            return -1;
        }
        ContentValues contentValues = new ContentValues();
        contentValues.put(column, value);
        try {
            rowId = this.db.insert(table, null, contentValues);
        } catch (Exception e) {
            System.out.println("Error: " + e.getMessage());
            rowId = -1;
        }
        // Returns the new row id, or -1 when insert fails or throws.
        return (int) rowId;
    }

    public final void openDatabase() {
        if (this.db == null || !this.db.isOpen()) {
            try {
                // On failure the error is logged and shown as a toast, and db keeps its previous
                // value, which may be null or closed.
                this.db = getWritableDatabase();
            } catch (Exception e) {
                Log.d(context.getPackageName(), e.getMessage());
                Toast.makeText(context, "Error open database: " + e.getMessage(), Toast.LENGTH_LONG).show();
                return;
            }
        }
    }

    // Saves a scan code to the database
    public final void saveScanCode(String barcode, float scannedQuantity, float price, boolean addToExisting) {
        // Check if the database is open, and open it if necessary
        if (!this.db.isOpen()) {
            openDatabase();
        }

        // If the database is still not open, return without saving
        if (!this.db.isOpen()) {
            return;
        }

        // Prepare data to be saved
        ContentValues contentValues = new ContentValues();
        ItemInfo itemInfo = new ItemInfo(this, barcode); // Get item information by barcode

        // If item doesn't exist, play notification sound
        if (!itemInfo.barcodeFound) {
            try {
                RingtoneManager.getRingtone(BarList.instance, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)).play();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Set price to item price if provided price is negative
        if (price < 0.0f) {
            price = itemInfo.barcodeFound ? itemInfo.itemPrice : 0.0f;
        }

        // If scan already exists, update or add to existing scan
        if (itemInfo.scanFound) {
            // With 2 already scanned and 3 new, num becomes 5 when adding and 3 when replacing.
            contentValues.put("num", addToExisting ? itemInfo.scanNum + scannedQuantity : scannedQuantity);
            contentValues.put("price", price);
            this.db.update("scan_codes", contentValues, "_id = ?", new String[]{String.valueOf(itemInfo.scanId)});
            if (itemInfo.barcodeFound) {
                int itemId = itemInfo.itemId;
                if (addToExisting) {
                    addToCounts(itemId, scannedQuantity);
                } else {
                    // Replacing changes the item total by the difference: going from 2 to 3 adds
                    // 1, and going from 5 to 3 adds -2.
                    addToCounts(itemId, scannedQuantity - itemInfo.scanNum);
                }
            }
        } else { // If scan doesn't exist, insert new scan
            contentValues.put("code", barcode);
            contentValues.put("num", scannedQuantity);
            contentValues.put("price", price);
            this.db.insert("scan_codes", null, contentValues);

            // Update the count for the new scan if the item exists
            if (itemInfo.barcodeFound) {
                addToCounts(itemInfo.itemId, scannedQuantity);
            }
        }
    }


    /**
     * Links code to item itemId. An existing barcode row, whether or not its item exists, is
     * updated unless it already points to itemId; a new code is inserted. Returns false only when
     * the database cannot be opened or an exception is thrown.
     */
    public final boolean saveBarcode(int itemId, String code) {
        if (!this.db.isOpen()) {
            openDatabase();
        }
        if (!this.db.isOpen()) {
            return false;
        }
        ContentValues contentValues = new ContentValues();
        contentValues.put("code", code);
        contentValues.put("item_id", Integer.valueOf(itemId));
        int existingId = findItemIdByCode(code);
        try {
            if (existingId >= 0 || existingId == -2) {
                if (existingId != itemId) {
                    this.db.update("barcodes", contentValues, "code = ?", new String[]{code});
                }
            } else {
                this.db.insert("barcodes", null, contentValues);
            }
            return true;
        } catch (Exception e) {
            System.out.println("Error: " + e.getMessage());
            return false;
        }
    }

    public final int getOrCreateGroup(String groupName) {
        int newId;
        if (!this.db.isOpen()) {
            openDatabase();
        }
        if (!this.db.isOpen()) {
            return -1;
        }
        if (groupName.length() == 0) {
            return 0;
        }
        int id = findIdByColumn("groups", "group_name", groupName);
        // An empty name gives 0 before any lookup. Otherwise a found id wins, then the inserted
        // row id; if the insert also fails, the -1 from the lookup is returned.
        return (id != -1 || (newId = insertRow("groups", "group_name", groupName)) == -1) ? id : newId;
    }

    public final void addToCounts(int itemId, float quantity) {
        Integer key = itemId;
        if (this.countsByItem.containsKey(key)) {
            Float total = (Float) this.countsByItem.get(key);
            // A key mapped to null restarts the total at quantity.
            this.countsByItem.put(key, total != null ? total + quantity : quantity);
            return;
        }
        this.countsByItem.put(key, quantity);
    }

    public final int saveItem(String[] codes, String name, float price, float num, String unitName, String groupName, int changed) {
        if (!this.db.isOpen()) {
            openDatabase();
        }
        if (!this.db.isOpen()) {
            return -1;
        }
        try {
            int itemId = -1;
            if (!this.db.isOpen()) {
                openDatabase();
            }
            if (this.db.isOpen()) {
                // The item is the one linked to the first code that has one; codes returning -1 or
                // -2 are skipped, and if none match a new item is inserted.
                for (String code : codes) {
                    itemId = findItemIdByCode(code);
                    if (itemId >= 0) {
                        break;
                    }
                }
            }
            ContentValues contentValues = new ContentValues();
            contentValues.put("item_name", name);
            contentValues.put("item_price", Float.valueOf(price));
            contentValues.put("item_num", Float.valueOf(num));
            // Unit and group are set only for non-empty names, so otherwise an update leaves the
            // stored ones unchanged.
            if (unitName != null && unitName.length() > 0) {
                contentValues.put("item_unit_id", Integer.valueOf(getOrCreateUnit(unitName)));
            }
            if (groupName != null && groupName.length() > 0) {
                contentValues.put("item_group_id", Integer.valueOf(getOrCreateGroup(groupName)));
            }
            contentValues.put("item_changed", Integer.valueOf(changed));
            SQLiteDatabase database = this.db;
            if (itemId >= 0) {
                database.update("items", contentValues, "_id = ?", new String[]{String.valueOf(itemId)});
            } else {
                itemId = (int) database.insert("items", null, contentValues);
            }
            if (itemId == -1) {
                return -1;
            }
            // Every code, including those already linked, is then attached to the item through
            // saveBarcode.
            for (String code : codes) {
                saveBarcode(itemId, code);
            }
            // Returns the item id, or -1 when the database is unavailable, the insert fails or an
            // exception occurs.
            return itemId;
        } catch (Exception e) {
            System.out.println("Error: " + e.getMessage());
            return -1;
        }
    }

    // Imports one tab-separated line: code, name, price, num, unit, group, (ignored), extra codes...
    public final boolean importLine(String line) {
        try {
            String[] split = line.split("\t");
            if (split == null) {
                System.out.println("Null after split");
                return false;
            } else if (split.length < 2) {
                System.out.println("length < 2");
                return false;
            } else {
                String code = split[0];
                String name = split[1];
                // A non-numeric price, quantity or seventh field throws; the error is printed and
                // false is returned, as for fewer than two fields.
                float price = split.length > 2 ? Float.valueOf(split[2]).floatValue() : 0.0f;
                float num = split.length > 3 ? Float.valueOf(split[3]).floatValue() : 0.0f;
                // Default unit name when the fifth field is absent.
                String unitName = split.length > 4 ? split[4] : "шт";
                String groupName = split.length > 5 ? split[5] : "";
                if (split.length > 6) {
                    Float.valueOf(split[6]);
                }
                int count = 1;
                // Fields after the seventh are extra barcodes: nine fields give count 3 and codes
                // split[0], split[7] and split[8], while seven or fewer give just split[0].
                if (split.length > 7) {
                    count = split.length - 6;
                }
                String[] codes = new String[count];
                codes[0] = split[0];
                for (int i = 1; i < count; i++) {
                    codes[i] = split[i + 6];
                }
                // Items are imported with changed set to 0, and saveItem's result is ignored.
                saveItem(codes, name, price, num, unitName, groupName, 0);
                return true;
            }
        } catch (Exception e) {
            System.out.println("Error: " + e.getMessage());
            return false;
        }
    }

    /**
     * Follows the same rules as getOrCreateGroup: 0 for an empty name, then the existing id, then
     * a new id, or -1 if the insert fails.
     */
    public final int getOrCreateUnit(String unitName) {
        int newId;
        if (!this.db.isOpen()) {
            openDatabase();
        }
        if (!this.db.isOpen()) {
            return -1;
        }
        if (unitName.length() == 0) {
            return 0;
        }
        int id = findIdByColumn("units", "unit_name", unitName);
        return (id != -1 || (newId = insertRow("units", "unit_name", unitName)) == -1) ? id : newId;
    }

    @Override
    public final void onCreate(SQLiteDatabase database) {
        // Assigns db from the freshly created database, then runs five schema statements kept as
        // string resources.
        this.db = database;
        this.db.execSQL(this.context.getString(R.string.create_base));
        this.db.execSQL(this.context.getString(R.string.create_base2));
        this.db.execSQL(this.context.getString(R.string.create_base3));
        this.db.execSQL(this.context.getString(R.string.create_base4));
        this.db.execSQL(this.context.getString(R.string.create_base5));
    }

    @Override
    public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
    }
}
