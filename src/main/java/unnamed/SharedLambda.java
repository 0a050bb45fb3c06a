/*
 * Shared view binders, chosen by kind: 9 binds a BarList row, showing numbers without a needless
 * decimal part and the stock difference in red when short, green when over.
 */
package unnamed;

import android.database.Cursor;
import android.graphics.Color;
import android.view.View;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

public final class SharedLambda implements SimpleCursorAdapter.ViewBinder {
    /** The shared "no value" result returned by callbacks that have nothing to return. */
    public static final SharedLambda UNIT = new SharedLambda((byte) 1);

    public final byte kind;

    public SharedLambda(byte kind) {
        this.kind = kind;
    }

    @Override
    public final boolean setViewValue(View view, Cursor cursor, int columnIndex) {
        String column = cursor.getColumnName(columnIndex);
        if (column.equals("code") || column.equals("item_name") || cursor.isNull(columnIndex)) return false;
        double value = cursor.getDouble(columnIndex);
        TextView text = (TextView) view;
        text.setText(NumberFormats.formatDouble(value));
        if (column.equals("diff")) {
            text.setTextColor(value < 0 ? Color.RED : value > 0 ? Color.rgb(0, 128, 0) : Color.BLACK);
        }
        return true;
    }
}
