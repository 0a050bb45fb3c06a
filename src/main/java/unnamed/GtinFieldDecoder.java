/*
 * Base of the GS1 decoders that start with a GTIN (AI 01). It holds the information bits and the
 * FrameProcessor over them, and writes the GTIN from four 10-bit groups of three digits plus its
 * check digit. It also reads the general-purpose data that FrameProcessor.decodeField and
 * decodeRemaining hand on to here: numeric, alphanumeric and ISO/IEC 646 runs with their latches,
 * FNC1 ending a field, and the split of the text into bracketed application identifiers.
 */
package unnamed;

import java.util.HashMap;

public abstract class GtinFieldDecoder {

    public static final int NUMERIC = 0;
    public static final int ALPHA = 1;
    public static final int ISO_646 = 2;
    /** Reader results other than a carried digit: an FNC1 ended the field, or the run just ended. */
    public static final int FNC1 = -1;
    public static final int OPEN = -2;

    /**
     * Application identifiers and their data lengths: "=n" a fixed length, "<n" at most n. A range
     * a-b gives each identifier in it; "+" marks three digits followed by one more digit of the
     * identifier, as in 3103.
     */
    public static final String AI_TABLE = "00=18 01-02=14 10<20 11-13=6 15-17=6 20=2 21<20 22<29 30<8 37<8 90-99<30 "
            + "235<28 240-241<30 242<6 243<20 250-251<30 253<30 254<20 255<25 400-401<30 402=17 403<30 410-417=13 "
            + "420<20 421<15 422=3 423<15 424=3 425<15 426=3 427<3 710-715<20 "
            + "310-316+=6 320-337+=6 340-357+=6 360-369+=6 390+<15 391+<18 392+<15 393+<18 394+=4 395+=6 703+<30 723+<30 "
            + "4300-4301<35 4302-4306<70 4307=2 4308<30 4309=20 4310-4311<35 4312-4316<70 4317=2 4318<20 4319<30 4320<35 "
            + "4321-4323=1 4324-4325=10 4326=6 7001=13 7002<30 7003=10 7004<4 7005<12 7006=6 7007<12 7008<3 7009<10 "
            + "7010<2 7011<10 7020-7022<20 7023<30 7040=4 7240<20 8001=14 8002<20 8003-8004<30 8005=6 8006=18 8007<34 "
            + "8008<12 8009<50 8010<30 8011<12 8012<20 8013<25 8017-8018=18 8019<10 8020<25 8026=18 8100=6 8101=10 "
            + "8102=2 8110<70 8111=4 8112<70 8200<70";
    /** Identifier prefix to {identifier length, data length, 1 if the data length is a maximum}. */
    public static final HashMap<String, int[]> AI_LENGTHS = new HashMap<>();

    static {
        for (String entry : AI_TABLE.split(" ")) {
            int op = Math.max(entry.indexOf('='), entry.indexOf('<'));
            boolean plusDigit = entry.charAt(op - 1) == '+';
            String keys = entry.substring(0, plusDigit ? op - 1 : op);
            int dash = keys.indexOf('-');
            int width = dash < 0 ? keys.length() : dash;
            int first = Integer.parseInt(keys.substring(0, width));
            int last = dash < 0 ? first : Integer.parseInt(keys.substring(dash + 1));
            int[] lengths = {plusDigit ? width + 1 : width, Integer.parseInt(entry.substring(op + 1)), entry.charAt(op) == '<' ? 1 : 0};
            for (int ai = first; ai <= last; ai++) {
                AI_LENGTHS.put(Integer.toString(100000 + ai).substring(6 - width), lengths);
            }
        }
    }

    public final BitRow information;
    public final FrameProcessor generalDecoder;

    public GtinFieldDecoder(BitRow information) {
        this.information = information;
        this.generalDecoder = new FrameProcessor(information);
    }

    public abstract String decodeInformation() throws NotFoundException, InvalidFormatException;

    /**
     * Writes "(01)9" and the rest of the GTIN read from pos.
     */
    public final void appendGtin(StringBuilder sb, int pos) {
        sb.append("(01)");
        int start = sb.length();
        sb.append('9');
        appendGtinWithoutAi(sb, pos, start);
    }

    /**
     * Writes the 12 digits of the four 10-bit groups at pos and the check digit of the 13 digits
     * that begin at start in sb: weights 3 and 1 alternate from the first, e.g. 9001234567890
     * gives 8.
     */
    public final void appendGtinWithoutAi(StringBuilder sb, int pos, int start) {
        for (int i = 0; i < 4; i++) {
            int group = extractNumeric(pos + 10 * i, 10, information);
            sb.append(group / 100).append(group / 10 % 10).append(group % 10);
        }
        int sum = 0;
        for (int i = 0; i < 13; i++) {
            int digit = sb.charAt(start + i) - '0';
            sum += (i & 1) == 0 ? 3 * digit : digit;
        }
        sb.append((10 - sum % 10) % 10);
    }

    /**
     * The count bits from pos as an unsigned number, the first bit highest.
     */
    public static int extractNumeric(int pos, int count, BitRow bits) {
        int value = 0;
        for (int i = 0; i < count; i++) {
            value = (value << 1) | (bits.get(pos + i) ? 1 : 0);
        }
        return value;
    }

    /**
     * Reads one general-purpose field from pos in numeric mode, after the carried digits
     * remaining; see FieldReader.read.
     */
    public static IndexedText decodeField(BitRow bits, int pos, String remaining) throws InvalidFormatException {
        return new FieldReader(bits).read(pos, remaining);
    }

    /**
     * Reads fields from pos until the bits give no more, appending each split into its
     * application identifiers to sb, and returns sb's text. A digit left after an FNC1 starts the
     * next field, and the encodation mode carries over from one field to the next.
     */
    public static String decodeRemaining(BitRow bits, StringBuilder sb, int pos) throws NotFoundException, InvalidFormatException {
        FieldReader reader = new FieldReader(bits);
        String remaining = null;
        while (true) {
            IndexedText field = reader.read(pos, remaining);
            String split = splitFields(field.text);
            if (split != null) {
                sb.append(split);
            }
            remaining = field.hasIndex ? String.valueOf(field.index) : null;
            if (field.value == pos) {
                return sb.toString();
            }
            pos = field.value;
        }
    }

    /**
     * Brackets each application identifier of raw, e.g. "3103001750" gives "(3103)001750". A
     * fixed-length field must be complete, a variable one ends at its maximum or with raw; an
     * unknown identifier throws. Returns null for an empty raw.
     */
    public static String splitFields(String raw) throws NotFoundException {
        if (raw.isEmpty()) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        int at = 0;
        while (at < raw.length()) {
            int[] ai = null;
            for (int n = 2; ai == null; n++) {
                if (n > 4 || at + n > raw.length()) {
                    throw NotFoundException.INSTANCE;
                }
                ai = AI_LENGTHS.get(raw.substring(at, at + n));
            }
            int data = at + ai[0];
            int end = data + ai[1];
            if (data > raw.length() || end > raw.length() && ai[2] == 0) {
                throw NotFoundException.INSTANCE;
            }
            end = Math.min(end, raw.length());
            sb.append('(').append(raw, at, data).append(')').append(raw, data, end);
            at = end;
        }
        return sb.toString();
    }

    /**
     * Reads the general-purpose encodation: numeric runs of 7-bit digit pairs (value - 8 gives
     * 11 * first + second, 10 standing for FNC1) with a final 4-bit digit plus one, latched to
     * alphanumeric by 0000; alphanumeric and ISO/IEC 646 characters of 5 to 8 bits, latched to
     * numeric by 000 and to each other by 00100.
     */
    public static final class FieldReader {
        public final BitRow bits;
        public int mode = NUMERIC;
        public int pos;

        public FieldReader(BitRow bits) {
            this.bits = bits;
        }

        /**
         * Reads from start until an FNC1 or until no run moves on. Returns the text with the new
         * position as value and, when an FNC1 came first of a digit pair, the second digit as
         * index.
         */
        public IndexedText read(int start, String remaining) throws InvalidFormatException {
            StringBuilder out = new StringBuilder(remaining == null ? "" : remaining);
            pos = start;
            int end;
            do {
                int before = pos;
                end = mode == NUMERIC ? readNumeric(out) : readChars(out);
                if (end == OPEN && pos == before) {
                    break;
                }
            } while (end == OPEN);
            return end >= 0 ? new IndexedText(pos, end, out.toString()) : new IndexedText(pos, out.toString());
        }

        public int readNumeric(StringBuilder out) throws InvalidFormatException {
            int size = bits.size;
            while (pos + 4 <= size && (pos + 7 > size || extractNumeric(pos, 4, bits) != 0)) {
                if (pos + 7 > size) {
                    // Fewer than 7 bits left: 4 bits hold one digit plus one, 0 for none.
                    int digit = extractNumeric(pos, 4, bits) - 1;
                    pos = size;
                    if (digit > 10) {
                        throw new InvalidFormatException("digit " + digit);
                    }
                    if (digit >= 0 && digit < 10) {
                        out.append(digit);
                    }
                    return FNC1;
                }
                int pair = extractNumeric(pos, 7, bits) - 8;
                pos += 7;
                int first = pair / 11;
                int second = pair % 11;
                if (first == 10) {
                    return second == 10 ? FNC1 : second;
                }
                out.append(first);
                if (second == 10) {
                    return FNC1;
                }
                out.append(second);
            }
            // 0000, or only clear bits up to the end, latches to alphanumeric.
            if (pos < size && extractNumeric(pos, Math.min(4, size - pos), bits) == 0) {
                mode = ALPHA;
                pos += 4;
            }
            return OPEN;
        }

        public int readChars(StringBuilder out) {
            boolean iso = mode == ISO_646;
            for (int c = nextChar(iso); c != OPEN; c = nextChar(iso)) {
                if (c == FNC1) {
                    return FNC1;
                }
                out.append((char) c);
            }
            int size = bits.size;
            if (pos + 3 <= size && extractNumeric(pos, 3, bits) == 0) {
                mode = NUMERIC;
                pos += 3;
            } else if (pos < size && extractNumeric(pos, Math.min(5, size - pos), bits) << Math.max(0, pos + 5 - size) == 4) {
                // 00100, possibly cut short by the end, switches between alphanumeric and 646.
                mode = iso ? ALPHA : ISO_646;
                pos = Math.min(pos + 5, size);
            }
            return OPEN;
        }

        /**
         * The next character, FNC1, or OPEN when the bits at pos hold no character of the mode.
         */
        public int nextChar(boolean iso) {
            int size = bits.size;
            if (pos + 5 > size) {
                return OPEN;
            }
            int v = extractNumeric(pos, 5, bits);
            if (v >= 5 && v <= 15) {
                pos += 5;
                return v == 15 ? FNC1 : '0' + v - 5;
            }
            if (!iso) {
                v = pos + 6 > size ? 0 : extractNumeric(pos, 6, bits);
                if (v < 32 || v > 62) {
                    return OPEN;
                }
                pos += 6;
                return v < 58 ? v + 33 : "*,-./".charAt(v - 58);
            }
            v = pos + 7 > size ? 0 : extractNumeric(pos, 7, bits);
            if (v >= 64 && v < 116) {
                pos += 7;
                return v < 90 ? v + 1 : v + 7;
            }
            v = pos + 8 > size ? 0 : extractNumeric(pos, 8, bits);
            if (v < 232 || v > 252) {
                return OPEN;
            }
            pos += 8;
            return "!\"%&'()*+,-./:;<=>?_ ".charAt(v - 232);
        }
    }
}
