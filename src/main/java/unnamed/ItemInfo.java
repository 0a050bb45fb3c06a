/*
 * Looks up one scanned code in two tables of a TerminalDatabase and copies what it finds into
 * public fields. It first checks scan_codes for an earlier recorded scan (id, quantity, price),
 * then checks barcodes joined to items and units for the catalogue item. The scanFound and
 * barcodeFound flags tell callers which lookup matched, and fields from a lookup that did not
 * match keep their defaults. The database is opened on demand; if it stays closed, both flags
 * remain false.
 */
package unnamed;

import android.database.Cursor;

public final class ItemInfo {
    public String unitName;
    public int flags;
    public int itemId;
    public String itemName;
    public float itemNum;
    public float itemPrice;
    public boolean scanFound = false;
    public boolean barcodeFound = false;
    public String label;
    public int rank;
    public int scanId = 0;
    public float scanNum = 0.0F;
    public float scanPrice = 0.0F;
    // Set by TerminalDatabase.getItem.
    public String groupName;
    public int unitId;
    public int groupId;
    /** Whether the item carries the office's DP6, DP10 and DC1 details, sent with a changed item. */
    public boolean hasDetails;
    public float dp6Value;
    public float dp10Value;
    public float dc1Value;

    public ItemInfo(TerminalDatabase database, String code) {
        this.itemNum = 0.0F;
        this.itemPrice = 0.0F;
        this.itemName = "";
        // The database is opened only when it is closed, and the isOpen check is repeated below
        // because opening can fail.
        if (!database.db.isOpen()) {
            database.openDatabase();
        }

        if (database.db.isOpen()) {
            Cursor cursor;
            // Exceptions from the scan lookup are only printed, so the barcode lookup still runs
            // afterwards.
            try {
                cursor = database.queryFirst("select _id, num, price from scan_codes where code = ?", new String[]{code});
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        this.scanId = cursor.getInt(cursor.getColumnIndex("_id"));
                        // Columns 1 and 2 are read by position and match num and price in the
                        // select list.
                        this.scanNum = cursor.getFloat(1);
                        this.scanPrice = cursor.getFloat(2);
                        this.scanFound = true;
                    }

                    cursor.close();
                }
            } catch (Exception e) {
                System.out.println(e.getMessage());
            }

            cursor = database.queryFirst("select item_name, item_price, item_num, unit_name, items._id as item_id from barcodes inner join items on items._id = barcodes.item_id left outer join units on units._id = items.item_unit_id where code = ?", new String[]{code});
            if (cursor != null) {
                // When no barcode matches, the cursor is closed and the constructor returns with
                // itemName empty and itemNum and itemPrice at zero.
                if (!cursor.moveToFirst()) {
                    cursor.close();
                    return;
                }

                this.barcodeFound = true;
                this.itemName = cursor.getString(0);
                this.itemPrice = cursor.getFloat(1);
                this.itemNum = cursor.getFloat(2);
                // unit_name comes from a left outer join, so it is null when the item has no unit
                // row.
                this.unitName = cursor.getString(cursor.getColumnIndex("unit_name"));

                int id;
                try {
                    // If reading item_id fails, itemId falls back to 0.
                    id = cursor.getInt(cursor.getColumnIndex("item_id"));
                } catch (Exception e) {
                    id = 0;
                }

                this.itemId = id;
                cursor.close();
            }
        }

    }

    /**
     * The no-argument constructor leaves every field at its Java default, so itemName, unitName
     * and label start as null.
     */
    public ItemInfo() {
    }
}
