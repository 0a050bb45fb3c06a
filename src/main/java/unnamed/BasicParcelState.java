/* A view's saved state with nothing beyond its superclass state. */
package unnamed;

import android.os.Parcel;
import android.view.View;

public class BasicParcelState extends View.BaseSavedState {
    public static final Creator<BasicParcelState> CREATOR = new ParcelCreator((byte) 0);

    public BasicParcelState(Parcel source) {
        super(source);
    }
}
