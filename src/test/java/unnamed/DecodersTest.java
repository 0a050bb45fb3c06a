/*
 * Tests for the project's barcode decoders and the LongSparseArray map. Inputs are built with
 * ZXing writers, and the Aztec detector's output is compared field by field with ZXing's own
 * detector on the same image. Codabar rows and GS1 bits are laid into a BitRow by hand, and both
 * decoders are checked against expected text.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import static org.junit.Assert.assertTrue;

import com.google.zxing.aztec.AztecDetectorResult;
import com.google.zxing.aztec.AztecWriter;
import com.google.zxing.aztec.detector.Detector;
import com.google.zxing.oned.CodaBarWriter;
import java.util.EnumMap;
import org.junit.Test;

public class DecodersTest {

    /**
     * Places the CodaBarWriter pattern at offset 10 in a row 20 modules longer than the code,
     * which leaves 10 blank modules on each side; that offset is why the test expects 10 as the
     * first point's x.
     */
    private static BitRow codabarRow(String contents) {
        boolean[] code = new CodaBarWriter().encode(contents);
        BitRow row = new BitRow(code.length + 20);
        for (int i = 0; i < code.length; i++) {
            if (code[i]) {
                row.set(10 + i);
            }
        }
        return row;
    }

    @Test
    public void codabarRowDecodesToItsText() throws Exception {
        // Row number 3 comes back as the y of the points. Without hints, the start and stop
        // characters A and B are stripped from the text.
        Result result = new CodabarReader().decodeRow(3, codabarRow("A40156B"), null);
        assertEquals("40156", result.text);
        assertEquals(BarcodeFormat.CODABAR, result.format);
        assertEquals(10f, result.points[0].x, 0f);
        assertEquals(3f, result.points[1].y, 0f);

        // With RETURN_CODABAR_START_END set, the start and stop characters C and D stay in the
        // returned text.
        EnumMap<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.RETURN_CODABAR_START_END, Boolean.TRUE);
        assertEquals("C-$:/.+D", new CodabarReader().decodeRow(0, codabarRow("C-$:/.+D"), hints).text);
    }

    @Test(expected = NotFoundException.class)
    public void blankRowIsNotFound() throws Exception {
        new CodabarReader().decodeRow(0, new BitRow(100), null);
    }

    /**
     * Writes the low width bits of value, most significant first; for example, value 5 with width
     * 4 appends "0101".
     */
    private static void append(StringBuilder bits, int value, int width) {
        for (int i = width - 1; i >= 0; i--) {
            bits.append((value >> i) & 1);
        }
    }

    @Test
    public void gs1BitsSplitIntoElements() throws Exception {
        StringBuilder bits = new StringBuilder("0100");
        append(bits, 0, 4); // first GTIN digit
        // Each 10-bit group carries three digits. With the leading 0 they give 0012345678901, and
        // the expected text ends in check digit 2.
        for (int group : new int[] {12, 345, 678, 901}) {
            append(bits, group, 10);
        }
        for (int pair : new int[] {15, 99, 12, 31, 10}) { // numeric "1599123110"
            // Packs two digits into 7 bits as 8 + 11 * first + second; for example, pair 15 gives
            // 8 + 11 + 5 = 24.
            append(bits, 8 + 11 * (pair / 10) + pair % 10, 7);
        }
        append(bits, 0, 4); // latch to alphanumeric
        for (char c : "ABC".toCharArray()) {
            // Alphanumeric characters take 6 bits as the character code minus 33; for example, 'A'
            // (65) gives 32.
            append(bits, c - 33, 6);
        }
        BitRow row = new BitRow(bits.length());
        for (int i = 0; i < bits.length(); i++) {
            if (bits.charAt(i) == '1') {
                row.set(i);
            }
        }
        assertEquals("(01)00123456789012(15)991231(10)ABC", new GsElement(row, (byte) 2).decodeInformation());
    }

    @Test
    public void longSparseArrayPutGetInsert() {
        LongSparseArray map = new LongSparseArray();
        // Twenty even keys from 0 to 38, then key 7 makes 21. Inserting at the existing key 4
        // replaces its value without growing the size.
        for (long key = 0; key < 40; key += 2) {
            map.put(key, key * 10);
        }
        map.put(7, 70L);
        map.insert(4, "four");
        assertEquals(21, map.size);
        assertEquals(70L, map.get(7));
        assertEquals("four", map.get(4));
        assertEquals(380L, map.get(38));
        assertEquals(-1L, map.get(5));
        LongSparseArray small = new LongSparseArray();
        small.put(9, 1L);
        small.put(3, 2L);
        // Entries print in key order, not in insertion order.
        assertEquals("{3=2, 9=1}", small.toString());
    }

    @Test
    public void deletedSlotReadsAsMissing() {
        LongSparseArray map = new LongSparseArray();
        map.put(1, 10L);
        map.put(5, 50L);
        // Marks slot 1 as deleted by hand. With needsCompaction set, key 5 reads as missing (-1)
        // and is left out of toString, and a later put still works.
        map.values[1] = SparseSearch.DELETED;
        map.needsCompaction = true;
        assertEquals(-1L, map.get(5));
        assertEquals("{1=10}", map.toString());
        map.put(3, 30L);
        assertEquals(30L, map.get(3));
    }

    @Test
    public void aztecMatrixIsDetectedAsZxingDetectsIt() throws Exception {
        com.google.zxing.common.BitMatrix image = new AztecWriter().encode("DATA TERMINAL 4006381333931", com.google.zxing.BarcodeFormat.AZTEC, 90, 90);
        AztecResult found = new AztecDetector(new BitMatrix(image)).detect(false);
        AztecDetectorResult expected = new Detector(image).detect(false);
        assertEquals(expected.isCompact(), found.compact);
        assertEquals(expected.getNbLayers(), found.nbLayers);
        assertEquals(expected.getNbDatablocks(), found.nbDatablocks);
        assertEquals(expected.getBits(), found.bits.bits);
        // The detector reports four corner points.
        assertTrue(found.points.length == 4);
    }

    @Test(expected = NotFoundException.class)
    public void blankImageHoldsNoAztecMatrix() throws Exception {
        // A blank 60x60 matrix has no finder pattern, so detection throws NotFoundException.
        new AztecDetector(new BitMatrix(new com.google.zxing.common.BitMatrix(60, 60))).detect(false);
    }
}
