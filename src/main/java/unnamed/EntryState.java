/* One saved entry: a key and its state bundle. */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcels a key and its bundle. The constructor reads in the order writeToParcel writes, key
 * first, so the two must change together.
 */
public final class EntryState implements Parcelable {
    public static final Creator<EntryState> CREATOR = new ParcelCreator((byte) 6);
    public final String key;
    public final Bundle state;

    public EntryState(Parcel in) {
        key = in.readString();
        // Uses this class's loader so the bundle's own parcelables can be unmarshalled.
        state = in.readBundle(EntryState.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(key);
        out.writeBundle(state);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
