/* A view's saved state plus one int, written after the superclass state. */
package unnamed;

import android.os.Parcel;
import android.view.View;

public class IntSavedState extends View.BaseSavedState {
    public static final Creator<IntSavedState> CREATOR = new ParcelCreator((byte) 7);
    public int value;

    public IntSavedState(Parcel source) {
        super(source);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeInt(value);
    }
}
