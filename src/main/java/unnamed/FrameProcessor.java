/*
 * A Yes/No question shown over an activity; Yes goes to the given listener, No just closes.
 * Built over a GS1 bit row instead, it reads that row's numbers and general-purpose fields for
 * the GtinFieldDecoder subclasses (the reading itself is in GtinFieldDecoder). A ScanCallback
 * makes one for each camera frame; that one holds neither.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

public final class FrameProcessor {
    /** The dialog; null for a FrameProcessor over bits. */
    public final AlertDialog.Builder builder;
    /** The GS1 information bits; null for a dialog. */
    public final BitRow bits;

    public FrameProcessor(Activity activity, int title, int message, int yes, int no, DialogInterface.OnClickListener onYes) {
        this.builder = new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
                .setPositiveButton(yes, onYes).setNegativeButton(no, null);
        this.bits = null;
    }

    /** A camera frame's processor; it keeps neither dialog nor bits. */
    public FrameProcessor(CameraFrame frame, android.graphics.Rect viewport, int rotation, Object executor) {
        this((BitRow) null);
    }

    public FrameProcessor(BitRow bits) {
        this.builder = null;
        this.bits = bits;
    }

    public final void show() {
        builder.show();
    }

    /**
     * The count bits of bits from pos as an unsigned number, the first bit highest.
     */
    public static int extractNumeric(int pos, int count, BitRow bits) {
        return GtinFieldDecoder.extractNumeric(pos, count, bits);
    }

    /**
     * One general-purpose field from pos, after the carried digits remaining (may be null): its
     * text, the position after it as value and a digit carried past an FNC1 as index.
     */
    public final IndexedText decodeField(int pos, String remaining) throws InvalidFormatException {
        return GtinFieldDecoder.decodeField(bits, pos, remaining);
    }

    /**
     * Appends every field from pos on to sb, each split into bracketed application identifiers,
     * and returns sb's text.
     */
    public final String decodeRemaining(StringBuilder sb, int pos) throws NotFoundException, InvalidFormatException {
        return GtinFieldDecoder.decodeRemaining(bits, sb, pos);
    }
}
