/*
 * One catalogue item as ItemListActivity shows it; refresh reloads it from BarList's database.
 */
package unnamed;

import com.teltaria.dataterminal.BarList;

/**
 * Holds one catalogue item's id, name, price, stock count and unit name; the id never changes, and
 * refresh overwrites the other four fields with the values BarList.dbHelper.getItem returns for
 * that id.
 */
public final class Item {
    public final int id;
    public String name;
    public float price;
    public float count;
    public String unitName;

    public Item(int id, String name, float price, float count, String unitName) {
        this.id = id;
        this.name = name;
        this.price = price;
        this.count = count;
        this.unitName = unitName;
    }

    public final void refresh() {
        ItemInfo info = BarList.dbHelper.getItem(id);
        name = info.itemName;
        price = info.itemPrice;
        count = info.itemNum;
        unitName = info.unitName;
    }
}
