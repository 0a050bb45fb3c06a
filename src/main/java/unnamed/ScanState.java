/*
 * Shared text processing state used by TransformationWrapper. Load state 1 means ready; process
 * then drops control characters (such as the GS separators of scanned GS1 codes) from a range.
 */
package unnamed;

public final class ScanState {
    private static final ScanState INSTANCE = new ScanState();
    public int loadState = 1;

    public static ScanState get() {
        return INSTANCE;
    }

    public int getLoadState() {
        return loadState;
    }

    /** The text with every ISO control character other than tab and newline in [start, end) removed. */
    public CharSequence process(CharSequence text, int start, int end) {
        StringBuilder out = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (i >= start && i < end && Character.isISOControl(c) && c != '\t' && c != '\n') continue;
            out.append(c);
        }
        return out.length() == text.length() ? text : out.toString();
    }
}
