/*
 * A Parcelable snapshot of a fragment's identity, flags, arguments and saved state. writeToParcel
 * and the Parcel constructor define the wire format between them, so the two must stay in step.
 * Booleans travel as ints, and the two Bundles travel in place. toString builds a short debug
 * summary that includes only the flags that are set.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class FragmentState implements Parcelable {
    public static final Parcelable.Creator<FragmentState> CREATOR = new ParcelCreator((byte) 6);
    public final Bundle arguments;
    public final String className;
    public final boolean detached;
    public final boolean fromLayout;
    public final int fragmentId;
    public final boolean hidden;
    public final int index;
    public final boolean removing;
    public final boolean retainInstance;
    public final Bundle savedState;
    public final int state;
    public final String tag;
    public final String who;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final String toString() {
        // 128 is only the starting capacity; the builder grows as needed.
        StringBuilder builder = new StringBuilder(128);
        builder.append("FragmentState{");
        builder.append(this.who);
        builder.append(" (");
        builder.append(this.className);
        builder.append(")}:");
        if (this.fromLayout) {
            builder.append(" fromLayout");
        }

        // An id of zero is left out of the output; otherwise it is printed in hex, so a fragmentId
        // of 255 appends " id=0xff".
        if (this.fragmentId != 0) {
            builder.append(" id=0x");
            builder.append(Integer.toHexString(this.fragmentId));
        }

        // Both a null tag and an empty tag are left out.
        if (this.tag != null && !this.tag.isEmpty()) {
            builder.append(" tag=");
            builder.append(this.tag);
        }

        if (this.retainInstance) {
            builder.append(" retainInstance");
        }

        if (this.removing) {
            builder.append(" removing");
        }

        if (this.detached) {
            builder.append(" detached");
        }

        if (this.hidden) {
            builder.append(" hidden");
        }

        return builder.toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.who);
        parcel.writeString(this.className);
        // Booleans are written as 1 or 0, and the reader treats any nonzero value as true.
        parcel.writeInt(this.fromLayout ? 1 : 0);
        parcel.writeInt(this.index);
        parcel.writeInt(this.fragmentId);
        parcel.writeString(this.tag);
        parcel.writeInt(this.retainInstance ? 1 : 0);
        parcel.writeInt(this.removing ? 1 : 0);
        parcel.writeInt(this.detached ? 1 : 0);
        parcel.writeBundle(this.arguments);
        // hidden is written between the two bundles rather than with the other flags, and the
        // reader mirrors that position.
        parcel.writeInt(this.hidden ? 1 : 0);
        parcel.writeBundle(this.savedState);
        parcel.writeInt(this.state);
    }

    /**
     * Every read must follow the order of writeToParcel exactly; if one value is out of place,
     * every later field receives the wrong data.
     */
    public FragmentState(Parcel parcel) {
        this.who = parcel.readString();
        this.className = parcel.readString();
        this.fromLayout = parcel.readInt() != 0;
        this.index = parcel.readInt();
        this.fragmentId = parcel.readInt();
        this.tag = parcel.readString();
        this.retainInstance = parcel.readInt() != 0;
        this.removing = parcel.readInt() != 0;
        this.detached = parcel.readInt() != 0;
        this.arguments = parcel.readBundle();
        this.hidden = parcel.readInt() != 0;
        this.savedState = parcel.readBundle();
        this.state = parcel.readInt();
    }
}
