/*
 * Rebuilds saved-state objects from a Parcel. The type byte fixed at construction selects which
 * class createFromParcel builds and which array type newArray allocates. Type 0 gives
 * BasicParcelState, and types 1 to 7 give the popup, ops, fragment-list, tag, snapshot, entry and
 * integer states. Any other value falls back to ParcelImpl.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;


import java.util.ArrayList;

public final class ParcelCreator implements Parcelable.Creator {

    public final byte type;

    public ParcelCreator(byte type) {
        this.type = type;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (this.type) {
            default: {
                return new ParcelImpl(parcel);
            }
            // The superclass state is read by the constructor and the int value follows it in the
            // parcel, so this read must stay after the constructor call.
            case 7: {
                IntSavedState intState = new IntSavedState(parcel);
                intState.value = parcel.readInt();
                return intState;
            }
            case 6: {
                return new EntryState(parcel);
            }
            case 5: {
                // Fields are read strictly in their written order: two string lists, an OpsState
                // array, an int, a string, a string list, then FragmentListState and TagState
                // lists. Moving any read misaligns every read after it.
                FragmentManagerSnapshot snapshot = new FragmentManagerSnapshot();
                snapshot.mBreadCrumbTitleRes = null;
                snapshot.mContainers = new ArrayList();
                snapshot.mAddedFragments = new ArrayList();
                snapshot.mFm = parcel.createStringArrayList();
                snapshot.mSharedElementSourceNames = parcel.createStringArrayList();
                snapshot.mOps = parcel.createTypedArray(OpsState.CREATOR);
                snapshot.mTransition = parcel.readInt();
                snapshot.mBreadCrumbTitleRes = parcel.readString();
                snapshot.mContainers = parcel.createStringArrayList();
                snapshot.mAddedFragments = parcel.createTypedArrayList(FragmentListState.CREATOR);
                snapshot.mControllerNonConfig = parcel.createTypedArrayList(TagState.CREATOR);
                return snapshot;
            }
            case 4: {
                // A TagState is only a tag string followed by one int.
                TagState tagState = new TagState();
                tagState.mTag = parcel.readString();
                tagState.mNumPostponed = parcel.readInt();
                return tagState;
            }
            case 3: {
                return new FragmentListState(parcel);
            }
            case 2: {
                return new OpsState(parcel);
            }
            case 1: {
                PopupSavedState popupState = new PopupSavedState(parcel);
                // The showing flag is stored as a byte, and any nonzero value means true.
                popupState.mPopupShowing = parcel.readByte() != 0;
                return popupState;
            }
            case 0: 
        }
        return new BasicParcelState(parcel);
    }

    @Override
    public final Object[] newArray(int n) {
        // This must map each type byte to the same class as createFromParcel, or callers receive
        // arrays of the wrong element type.
        switch (this.type) {
            default: {
                return new ParcelImpl[n];
            }
            case 7: {
                return new IntSavedState[n];
            }
            case 6: {
                return new EntryState[n];
            }
            case 5: {
                return new FragmentManagerSnapshot[n];
            }
            case 4: {
                return new TagState[n];
            }
            case 3: {
                return new FragmentListState[n];
            }
            case 2: {
                return new OpsState[n];
            }
            case 1: {
                return new PopupSavedState[n];
            }
            case 0:
        }
        return new BasicParcelState[n];
    }
}
