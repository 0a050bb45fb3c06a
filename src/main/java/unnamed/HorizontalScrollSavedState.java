/*
 * Saved view state that adds a horizontal scroll position on top of the state the superclass
 * saves.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public final class HorizontalScrollSavedState extends View.BaseSavedState {
    public static final Parcelable.Creator<HorizontalScrollSavedState> CREATOR = new ParcelCreator((byte) 7);
    public int scrollPosition;

    @Override
    public final String toString() {
        // The identity hash, printed in hex, tells instances apart in logs.
        return "HorizontalScrollView.SavedState{" + Integer.toHexString(System.identityHashCode(this)) + " " + "scrollPosition=" + this.scrollPosition + "}";
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        // scrollPosition is written after the superclass data, so it must be read after that data
        // too.
        parcel.writeInt(this.scrollPosition);
    }

    public HorizontalScrollSavedState(Parcel parcel) {
        super(parcel);
        this.scrollPosition = parcel.readInt();
    }

    public HorizontalScrollSavedState(Parcelable superState) {
        super(superState);
    }
}
