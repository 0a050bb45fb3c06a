/* A VersionedParcelable carried in a Parcel: androidx's ParcelImpl, read back from a Parcel. */
package unnamed;

import android.os.Parcel;

public final class ParcelImpl extends androidx.versionedparcelable.ParcelImpl {
    public ParcelImpl(Parcel in) {
        super(in);
    }
}
