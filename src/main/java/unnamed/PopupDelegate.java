/* The popup a spinner shows its choices in. */
package unnamed;

import android.widget.ListAdapter;

public interface PopupDelegate {
    void setPromptText(CharSequence text);

    CharSequence getPromptText();

    void setHorizontalOffset(int offset);

    void setAdapter(ListAdapter adapter);

    void show(int textDirection, int textAlignment);
}
