/*
 * Turns a GS1 bit row into text with bracketed application identifiers, with the layout chosen by
 * variant. Variant 1 writes the GTIN, then AI 393x, a three-digit value and the field that starts
 * at bit 60. Variant 0 writes the GTIN, then AI 392x and the field that starts at bit 50. Any
 * other variant writes (01) and the GTIN, then decodes the rest from bit 48. Variants 0 and 1 need
 * at least 48 bits of information and throw NotFoundException otherwise.
 */
package unnamed;

public final class GsElement extends GtinFieldDecoder {
    public final byte variant;

    public GsElement(BitRow data, byte variant) {
        super(data);
        this.variant = variant;
    }

    @Override
    public final String decodeInformation() throws NotFoundException, InvalidFormatException {
        switch (this.variant) {
            case 1:
                BitRow bits = generalDecoder.bits;
                if (information.size < 48) {
                    throw NotFoundException.INSTANCE;
                } else {
                    StringBuilder sb = new StringBuilder();
                    appendGtin(sb, 8);
                    // The 2-bit value at position 48 becomes the last digit of the AI, so a value
                    // of 1 gives "(3931)".
                    int currencyCode = FrameProcessor.extractNumeric(48, 2, bits);
                    sb.append("(393");
                    sb.append(currencyCode);
                    sb.append(')');
                    // The 10-bit value at position 50 is reused through the same variable and
                    // printed as three digits.
                    currencyCode = FrameProcessor.extractNumeric(50, 10, bits);
                    // Pad the three-digit value with leading zeros
                    if (currencyCode / 100 == 0) {
                        sb.append('0');
                    }

                    if (currencyCode / 10 == 0) {
                        sb.append('0');
                    }

                    sb.append(currencyCode);
                    // The remaining field starts at bit 60, right after the 2-bit and 10-bit
                    // values.
                    sb.append(generalDecoder.decodeField(60, null).text);
                    return sb.toString();
                }
            case 0:
                if (information.size < 48) {
                    throw NotFoundException.INSTANCE;
                } else {
                    StringBuilder sb = new StringBuilder();
                    appendGtin(sb, 8);
                    int lastAi = FrameProcessor.extractNumeric(48, 2, generalDecoder.bits);
                    sb.append("(392");
                    sb.append(lastAi);
                    sb.append(')');
                    sb.append(generalDecoder.decodeField(50, null).text);
                    return sb.toString();
                }
            default:
                StringBuilder sb = new StringBuilder();
                sb.append("(01)");
                int initSize = sb.length();
                // The 4-bit value at position 4 is appended first; initSize, the length just after
                // "(01)", tells appendGtinWithoutAi where the GTIN digits begin.
                int gtinData = FrameProcessor.extractNumeric(4, 4, generalDecoder.bits);
                sb.append(gtinData);
                appendGtinWithoutAi(sb, 8, initSize);
                return generalDecoder.decodeRemaining(sb, 48);
        }
    }
}
