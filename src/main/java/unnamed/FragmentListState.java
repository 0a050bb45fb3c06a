/* One saved fragment: its class name, tag and saved state bundle. */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcels a fragment's class name, tag and state bundle. The constructor reads in the order
 * writeToParcel writes, so a new field must go to both at the same position.
 */
public final class FragmentListState implements Parcelable {
    public static final Creator<FragmentListState> CREATOR = new ParcelCreator((byte) 3);
    public final String className;
    public final String tag;
    public final Bundle savedState;

    public FragmentListState(Parcel in) {
        className = in.readString();
        tag = in.readString();
        // The bundle is read with this class's loader for its parcelable contents.
        savedState = in.readBundle(FragmentListState.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(className);
        out.writeString(tag);
        out.writeBundle(savedState);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
