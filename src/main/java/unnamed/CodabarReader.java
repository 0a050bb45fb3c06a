/*
 * Decodes one Codabar barcode from a single scanned row of pixels. decodeRow turns the row into
 * run widths, scans the bar positions for a start character A to D, then reads 8-counter character
 * slots until a second start/stop character appears or the runs run out. It then checks quiet
 * zones and the narrow and wide width ranges, maps the indexes to characters and returns the text
 * with the row's left and right x positions. The counters array and resultBuffer are reused
 * between calls, so one instance must not decode two rows at once.
 */
package unnamed;

import java.util.Arrays;
import java.util.EnumMap;

public final class CodabarReader extends OneDReader
{
    /**
     * Index i in ALPHABET is the character whose wide/narrow pattern is CHARACTER_ENCODINGS[i].
     */
    public static final char[] ALPHABET;
    /**
     * Each value is a 7-bit pattern over the 7 elements of a character, bar first, with the most
     * significant bit for element 0. A set bit means a wide element, so 3 (0000011) means only the
     * last space and last bar are wide.
     */
    public static final int[] CHARACTER_ENCODINGS;
    public int counterLength;
    public int[] counters;
    public final StringBuilder resultBuffer;
    public static final char[] STARTEND_ENCODING;

    static {
        ALPHABET = new char[] { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', '-', '$', ':', '/', '.', '+', 'A', 'B', 'C', 'D' };
        CHARACTER_ENCODINGS = new int[] { 3, 6, 9, 96, 18, 66, 33, 36, 48, 72, 12, 24, 69, 81, 84, 21, 26, 41, 11, 14 };
        STARTEND_ENCODING = new char[] { 'A', 'B', 'C', 'D' };
    }

    public CodabarReader() {
        this.resultBuffer = new StringBuilder(20);
        // Starts with room for 80 runs and doubles when full, so long rows only cost a
        // reallocation.
        this.counters = new int[80];
        this.counterLength = 0;
    }

    public static boolean arrayContains(final char[] array, final char c) {
        for (final char element : array) {
            if (element == c) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final Result decodeRow(final int rowNumber, final BitRow row, final EnumMap hints) throws NotFoundException {
        // Clearing matters because the array is reused across rows.
        Arrays.fill(this.counters, 0);
        this.counterLength = 0;
        // Runs start at the first clear pixel, so the leading white is measured too.
        int position = row.getNextUnset(0);
        final int size = row.size;
        if (position >= size) {
            throw NotFoundException.INSTANCE;
        }
        // Record the widths of the alternating bars and spaces
        int runLength = 0;
        // counters[0] holds the leading white; from then on, odd indexes hold bar widths and even
        // indexes hold space widths.
        boolean isWhite = true;
        for (; position < size; ++position) {
            if (row.get(position) != isWhite) {
                ++runLength;
            }
            else {
                counters[this.counterLength] = runLength;
                ++this.counterLength;
                // The array grows as soon as it is full, so the next write, including the final
                // one after the loop, always has room.
                if (this.counterLength >= counters.length) {
                    final int[] grown = new int[this.counterLength << 1];
                    System.arraycopy(counters, 0, grown, 0, this.counterLength);
                    this.counters = grown;
                }
                isWhite = !isWhite;
                runLength = 1;
            }
        }
        // The last run is stored here because the loop only stores a run when the color changes.
        counters[this.counterLength] = runLength;
        ++this.counterLength;
        if (this.counterLength >= counters.length) {
            final int[] grown = new int[this.counterLength << 1];
            System.arraycopy(counters, 0, grown, 0, this.counterLength);
            this.counters = grown;
        }
        // Only odd indexes are tried because a character must begin with a bar.
        for (int start = 1; start < this.counterLength; start += 2) {
            final int patternIndex = this.toPatternIndex(start);
            if (patternIndex == -1 || !arrayContains(STARTEND_ENCODING, ALPHABET[patternIndex])) {
                continue;
            }
            int patternSize = 0;
            for (int j = start; j < start + 7; ++j) {
                patternSize += this.counters[j];
            }
            // The start character must be preceded by enough quiet zone
            if (start != 1 && this.counters[start - 1] < patternSize / 2) {
                continue;
            }
            resultBuffer.setLength(0);
            int charStart = start;
            while (true) {
                final int charIndex = this.toPatternIndex(charStart);
                if (charIndex == -1) {
                    throw NotFoundException.INSTANCE;
                }
                // The pattern index is stored as a char for now and becomes a letter later.
                resultBuffer.append((char)charIndex);
                // Each character spans 7 elements plus one gap, so the next one begins 8 counters
                // later.
                final int nextStart = charStart + 8;
                // Reading stops at the second start/stop character, since the first is the opening
                // one, or when no further slot fits.
                if (resultBuffer.length() > 1 && arrayContains(STARTEND_ENCODING, ALPHABET[charIndex]) || nextStart >= this.counterLength) {
                    break;
                }
                charStart = nextStart;
            }
            // end indexes the gap after the last character, used as the trailing quiet zone.
            final int end = charStart + 7;
            final int trailingWhitespace = this.counters[end];
            int lastPatternSize = 0;
            // Offsets -8 through -2 from charStart + 8 sum exactly the 7 elements of the last
            // character.
            for (int j = -8; j < -1; ++j) {
                lastPatternSize += this.counters[charStart + 8 + j];
            }
            // The trailing space must be at least half the last character's width, unless the row
            // ends right after it.
            if (charStart + 8 < this.counterLength && trailingWhitespace < lastPatternSize / 2) {
                throw NotFoundException.INSTANCE;
            }
            // Total widths and counts of narrow/wide bars and spaces
            final int[] sizes = { 0, 0, 0, 0 };
            final int[] counts = { 0, 0, 0, 0 };
            final int last = resultBuffer.length() - 1;
            for (int k = 0, pos = start; k <= last; ++k, pos += 8) {
                int pattern = CHARACTER_ENCODINGS[resultBuffer.charAt(k)];
                for (int j = 6; j >= 0; --j) {
                    // Category is (odd position) + 2 * (wide bit): 0 narrow bar, 1 narrow space, 2
                    // wide bar, 3 wide space. Walking j from 6 down pairs each element with the
                    // pattern's low bit.
                    final int category = (j & 0x1) + ((pattern & 0x1) << 1);
                    sizes[category] += this.counters[pos + j];
                    ++counts[category];
                    pattern >>= 1;
                }
            }
            final float[] maxes = new float[4];
            final float[] mins = new float[4];
            // Narrow elements may range from 0 up to the midpoint of the narrow and wide averages.
            // Wide elements range from that midpoint up to (2 * wideTotal + 1.5) / wideCount. For
            // example, narrow bars of 20 over 10 and wide bars of 30 over 5 give narrow [0, 4] and
            // wide [4, 12.3].
            for (int j = 0; j < 2; ++j) {
                mins[j] = 0.0f;
                final int wide = j + 2;
                final float narrowAverage = (float)sizes[j] / counts[j];
                final float wideSize = sizes[wide];
                final float wideCount = counts[wide];
                maxes[j] = mins[wide] = (wideSize / wideCount + narrowAverage) / 2.0f;
                maxes[wide] = (wideSize * 2.0f + 1.5f) / wideCount;
            }
            // Every element must fall within the allowed range for its category
            for (int k = 0, pos = start; k <= last; ++k, pos += 8) {
                int pattern = CHARACTER_ENCODINGS[resultBuffer.charAt(k)];
                for (int j = 6; j >= 0; --j) {
                    final int category = (j & 0x1) + ((pattern & 0x1) << 1);
                    final float width = this.counters[pos + j];
                    if (width < mins[category] || width > maxes[category]) {
                        throw NotFoundException.INSTANCE;
                    }
                    pattern >>= 1;
                }
            }
            // This turns the stored pattern indexes into their ALPHABET characters.
            for (int k = 0; k < resultBuffer.length(); ++k) {
                resultBuffer.setCharAt(k, ALPHABET[resultBuffer.charAt(k)]);
            }
            if (!arrayContains(STARTEND_ENCODING, resultBuffer.charAt(0))) {
                throw NotFoundException.INSTANCE;
            }
            if (!arrayContains(STARTEND_ENCODING, resultBuffer.charAt(resultBuffer.length() - 1))) {
                throw NotFoundException.INSTANCE;
            }
            // The text needs at least 4 characters including both start/stop characters, so at
            // least two data characters.
            if (resultBuffer.length() <= 3) {
                throw NotFoundException.INSTANCE;
            }
            // Only the key's presence matters. Without it, the start and stop characters are
            // removed from the returned text.
            if (hints == null || !hints.containsKey(DecodeHintType.RETURN_CODABAR_START_END)) {
                resultBuffer.deleteCharAt(resultBuffer.length() - 1);
                resultBuffer.deleteCharAt(0);
            }
            int runningCount = 0;
            // The left x is the total width of all runs before the start character.
            for (int j = 0; j < start; ++j) {
                runningCount += this.counters[j];
            }
            final float left = runningCount;
            // Adding the runs from start up to end gives the x where the last character ends.
            for (int j = start; j < end; ++j) {
                runningCount += this.counters[j];
            }
            final float y = rowNumber;
            return new Result(resultBuffer.toString(), null, new ResultPoint[] { new ResultPoint(left, y), new ResultPoint((float)runningCount, y) }, BarcodeFormat.CODABAR);
        }
        // This is reached when no odd index gives a start character with a valid quiet zone.
        throw NotFoundException.INSTANCE;
    }

    /**
     * Classifies the 7 runs at position as one character and returns its index in
     * CHARACTER_ENCODINGS, or -1. It needs counters through position + 7, so it returns -1 near
     * the end of the row. Bars and spaces each use their own threshold, the integer midpoint of
     * their min and max, and a run wider than its threshold is wide. For example, widths
     * [2,2,2,2,2,6,6] give thresholds of 4 for both, so elements 5 and 6 are wide, the pattern is
     * 3 and the index is 0, which is '0'.
     */
    public final int toPatternIndex(final int position) {
        final int end = position + 7;
        if (end >= this.counterLength) {
            return -1;
        }
        int minBar = Integer.MAX_VALUE;
        int maxBar = 0;
        for (int j = position; j < end; j += 2) {
            final int width = counters[j];
            if (width < minBar) {
                minBar = width;
            }
            if (width > maxBar) {
                maxBar = width;
            }
        }
        final int barThreshold = (minBar + maxBar) / 2;
        int minSpace = Integer.MAX_VALUE;
        int maxSpace = 0;
        for (int j = position + 1; j < end; j += 2) {
            final int width = counters[j];
            if (width < minSpace) {
                minSpace = width;
            }
            if (width > maxSpace) {
                maxSpace = width;
            }
        }
        final int spaceThreshold = (minSpace + maxSpace) / 2;
        // Build a 7-bit pattern where wide elements are set bits
        int bit = 128;
        int pattern = 0;
        for (int j = 0; j < 7; ++j) {
            final int threshold = (j & 0x1) == 0x0 ? barThreshold : spaceThreshold;
            bit >>= 1;
            // If all bars, or all spaces, are equal, the threshold equals their width and none of
            // them count as wide.
            if (counters[position + j] > threshold) {
                pattern |= bit;
            }
        }
        for (int j = 0; j < 20; ++j) {
            if (CHARACTER_ENCODINGS[j] == pattern) {
                return j;
            }
        }
        return -1;
    }
}
