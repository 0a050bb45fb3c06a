/* The operations of one saved back-stack entry, as an int array. */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class OpsState implements Parcelable {
    public static final Creator<OpsState> CREATOR = new ParcelCreator((byte) 2);
    public final int[] ops;

    public OpsState(Parcel in) {
        ops = in.createIntArray();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeIntArray(ops);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
