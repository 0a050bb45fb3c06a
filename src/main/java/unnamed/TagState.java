/* A tag and a count of postponed operations. */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class TagState implements Parcelable {
    /**
     * writeToParcel writes mTag and then mNumPostponed; the ParcelCreator of kind 4 that reads
     * them back must take them in that order.
     */
    public static final Creator<TagState> CREATOR = new ParcelCreator((byte) 4);
    public String mTag;
    public int mNumPostponed;

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(mTag);
        out.writeInt(mNumPostponed);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
