/*
 * Lists catalogue items in the item row layout: name, price and stock with its unit.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.teltaria.dataterminal.R;

import java.util.ArrayList;

/**
 * Adapts the items list for a list view, one row per item showing its name, price and stock count.
 * The numbers go through NumberFormats.formatFloat, so whole values show without decimals, and
 * each row id is the item's id.
 */
public final class ItemAdapter extends BaseAdapter {
    public Context context;
    public ArrayList<Item> items;
    public LayoutInflater inflater;

    @Override
    public final int getCount() {
        // A null list counts as empty, so the view shows no rows until items is set.
        return items == null ? 0 : items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return items.get(position).id;
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        // A recycled row view is reused when the list passes one; only otherwise is the layout
        // inflated, so inflater must be set before the first row is drawn.
        if (view == null) view = inflater.inflate(R.layout.item, parent, false);
        // The stock text is the count, a space and the unit: 2.5 with "kg" gives "2.5 kg", and a
        // null unit gives just "2.5".
        Item item = items.get(position);
        ((TextView) view.findViewById(R.id.item_name)).setText(item.name);
        ((TextView) view.findViewById(R.id.item_price)).setText(NumberFormats.formatFloat(item.price));
        ((TextView) view.findViewById(R.id.item_ostat)).setText(NumberFormats.formatFloat(item.count)
                + (item.unitName == null ? "" : " " + item.unitName));
        return view;
    }
}
