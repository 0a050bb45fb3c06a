/* A spinner's saved state plus whether its popup was showing (a byte after the superclass state). */
package unnamed;

import android.os.Parcel;
import android.view.View;

public class PopupSavedState extends View.BaseSavedState {
    public static final Creator<PopupSavedState> CREATOR = new ParcelCreator((byte) 1);
    public boolean mPopupShowing;

    public PopupSavedState(Parcel source) {
        super(source);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeByte((byte) (mPopupShowing ? 1 : 0));
    }
}
