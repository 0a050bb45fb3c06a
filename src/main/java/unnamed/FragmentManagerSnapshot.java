/* A fragment manager's saved state, written in the order ParcelCreator (type 5) reads it. */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * The sequence below is fixed, and any reader must follow it field by field.
 */
public final class FragmentManagerSnapshot implements Parcelable {
    public static final Creator<FragmentManagerSnapshot> CREATOR = new ParcelCreator((byte) 5);
    public ArrayList<String> mFm;
    public ArrayList<String> mSharedElementSourceNames;
    public OpsState[] mOps;
    public int mTransition;
    public String mBreadCrumbTitleRes;
    public ArrayList<String> mContainers;
    public ArrayList<FragmentListState> mAddedFragments;
    public ArrayList<TagState> mControllerNonConfig;

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeStringList(mFm);
        out.writeStringList(mSharedElementSourceNames);
        // writeTypedArray passes flags on to each OpsState's own writeToParcel.
        out.writeTypedArray(mOps, flags);
        out.writeInt(mTransition);
        out.writeString(mBreadCrumbTitleRes);
        out.writeStringList(mContainers);
        // Typed lists carry no class names, so the reader must know the element types:
        // FragmentListState first, then TagState.
        out.writeTypedList(mAddedFragments);
        out.writeTypedList(mControllerNonConfig);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
