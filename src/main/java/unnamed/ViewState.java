/*
 * Mutable holder of the adapter, layout manager, listener, views, positions, flags and saved
 * bundle for one view, with no behavior of its own.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

public final class ViewState
{
    public RequestOwner owner;
    public int startPosition;
    public Adapter adapter;
    public Listener2 listener;
    public LayoutManager layoutManager;
    public byte flags;
    public boolean selected;
    public int endPosition;
    public boolean dirty;
    public boolean visible;
    public int count;
    public View itemView;
    public View contentView;
    public Bundle savedState;
    public boolean enabled;
    public boolean attached;
}
