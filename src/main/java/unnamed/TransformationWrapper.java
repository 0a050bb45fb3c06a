/*
 * Wraps another TransformationMethod. It applies the wrapped transformation first, then passes the
 * result through ScanState.process when ScanState reports load state 1. In the layout editor (edit
 * mode), the source text is returned untouched. Focus changes go straight to the wrapped method.
 */
package unnamed;

import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

public final class TransformationWrapper implements TransformationMethod {
    public final TransformationMethod wrapped;

    public TransformationWrapper(TransformationMethod wrapped) {
        this.wrapped = wrapped;
    }

    @Override
    public final CharSequence getTransformation(CharSequence source, View view) {
        if (view.isInEditMode()) {
            return source;
        } else {
            TransformationMethod inner = this.wrapped;
            // A null wrapped method means only the ScanState step is applied.
            if (inner != null) {
                source = inner.getTransformation(source, view);
            }

            CharSequence result = source;
            // Null text is returned as null, and any load state other than 1 returns the text just
            // as the wrapped method produced it.
            if (source != null) {
                if (ScanState.get().getLoadState() == 1) {
                    result = ScanState.get().process(source, 0, source.length());
                }
            }

            return result;
        }
    }

    @Override
    public final void onFocusChanged(View view, CharSequence sourceText, boolean focused, int direction, Rect previouslyFocusedRect) {
        TransformationMethod inner = this.wrapped;
        if (inner != null) {
            inner.onFocusChanged(view, sourceText, focused, direction, previouslyFocusedRect);
        }
    }
}
