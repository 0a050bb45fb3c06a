/*
 * A SimpleCursorAdapter that keeps its cursor, its drop-down row layout and its view binder in
 * fields the screens set directly.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleCursorAdapter;

/**
 * Inflates drop-down rows from dropDownResource when it is set, falling back to the adapter's own
 * drop-down view when it is 0. It applies viewBinder on every bind, so a binder assigned after
 * construction still takes effect.
 */
public final class CursorSpinnerAdapter extends SimpleCursorAdapter {
    public final Cursor cursor;
    public int dropDownResource;
    public SimpleCursorAdapter.ViewBinder viewBinder;

    public CursorSpinnerAdapter(Context context, int layout, Cursor cursor, String[] from, int[] to) {
        super(context, layout, cursor, from, to);
        this.cursor = cursor;
    }

    @Override
    public final View newDropDownView(Context context, Cursor cursor, ViewGroup parent) {
        // 0 means no custom drop-down layout; the inflated row is not attached to parent, which
        // only supplies its layout params.
        if (dropDownResource == 0) return super.newDropDownView(context, cursor, parent);
        return LayoutInflater.from(context).inflate(dropDownResource, parent, false);
    }

    @Override
    public final void bindView(View view, Context context, Cursor cursor) {
        setViewBinder(viewBinder);
        super.bindView(view, context, cursor);
    }
}
