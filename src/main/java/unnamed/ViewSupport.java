/*
 * Receives content into a view. A text view takes every clip item as text, replacing its
 * selection (or inserting at the caret); other views take nothing.
 */
package unnamed;

import android.content.ClipData;
import android.text.Editable;
import android.text.Selection;
import android.view.View;
import android.widget.TextView;

public final class ViewSupport {
    private ViewSupport() {
    }

    /** The part of payload not taken: null when view took it all, payload itself when nothing. */
    public static ContentPayload receiveContent(View view, ContentPayload payload) {
        if (!(view instanceof TextView) || payload.clip == null) return payload;
        TextView textView = (TextView) view;
        if (!(textView.getText() instanceof Editable)) return payload;
        Editable text = (Editable) textView.getText();
        ClipData clip = payload.clip;
        StringBuilder inserted = new StringBuilder();
        for (int i = 0; i < clip.getItemCount(); i++) {
            CharSequence item = clip.getItemAt(i).coerceToText(view.getContext());
            if (item == null) continue;
            if (inserted.length() > 0) inserted.append('\n');
            inserted.append(item);
        }
        int start = Math.max(0, Math.min(Selection.getSelectionStart(text), Selection.getSelectionEnd(text)));
        int end = Math.max(0, Math.max(Selection.getSelectionStart(text), Selection.getSelectionEnd(text)));
        text.replace(start, end, inserted);
        Selection.setSelection(text, start + inserted.length());
        return null;
    }
}
