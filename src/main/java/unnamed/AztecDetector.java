/*
 * Finds a square bullseye of alternating rings in a BitMatrix, reads the orientation and mode bits
 * around it, and returns a sampled bit grid with its corner points. detect estimates the center
 * twice with FinderPatternFinder, falling back to diagonal findEdge walks, then grows rings
 * outward with findEdge, checking each one with a distance ratio and getColor. The ring count sets
 * compact, sampleLine reads bits along an enlarged square, FORMAT_INFO_TABLE gives rotation, and
 * the decoded mode words give nbDataLayers and dataBlocks. getDimension reads compact and
 * nbDataLayers, so it depends on detect having set them.
 */
package unnamed;

import com.google.zxing.common.PerspectiveTransform;
import com.google.zxing.common.reedsolomon.ReedSolomonException;

public final class AztecDetector {

    /**
     * The 12 orientation bits are compared with each entry; the first entry within two differing
     * bits gives rotation.
     */
    public static final int[] FORMAT_INFO_TABLE =  new int[] {
            3808, 476, 2107, 1799
    };

    public final BitMatrix image;

    public boolean compact;
    public int nbDataLayers;
    public int dataBlocks;
    public int rotation;
    public int nbCenter;

    public AztecDetector(BitMatrix image) {
        this.image = image;
    }

    /**
     * Pushes each diagonal pair, corners 0 and 2 and then 1 and 3, away from its midpoint by the
     * factor out/length. E.g. length 7 and out 10 with corners (0,0) and (14,14): the midpoint is
     * (7,7) and d is 10/14, so the corners become (-3,-3) and (17,17).
     */
    public static ResultPoint[] transformCorners(ResultPoint[] corners, int length, int out) {
        float d = out / (length * 2.0f);
        float aX = corners[0].x;
        float bX = corners[2].x;
        float aY = corners[0].y;
        float bY = corners[2].y;
        float centerX = (aX + bX) / 2.0f;
        float centerY = (aY + bY) / 2.0f;
        float offsetX = (aX - bX) * d;
        float offsetY = d * (aY - bY);

        ResultPoint[] resultPoints = new ResultPoint[4];
        resultPoints[0] = new ResultPoint(centerX + offsetX, centerY + offsetY);
        resultPoints[2] = new ResultPoint(centerX - offsetX, centerY - offsetY);
        aX = corners[1].x;
        bX = corners[3].x;
        aY = corners[1].y;
        bY = corners[3].y;
        centerX = (aX + bX) / 2.0f;
        centerY = (aY + bY) / 2.0f;
        offsetX = (aX - bX) * d;
        offsetY = d * (aY - bY);
        resultPoints[1] = new ResultPoint(centerX + offsetX, centerY + offsetY);
        resultPoints[3] = new ResultPoint(centerX - offsetX, centerY - offsetY);
        return resultPoints;
    }

    public AztecResult detect(boolean mirror) throws NotFoundException {
        ResultPoint p1, p2, p3, p4;
        try {
            ResultPoint[] corners = new FinderPatternFinder(image).find();
            p1 = corners[0];
            p2 = corners[1];
            p3 = corners[2];
            p4 = corners[3];
        } catch (NotFoundException ignored) {
            // Fallback: walks outward along the four diagonals over clear pixels, starting 7
            // pixels off the image center.
            int cx = image.width / 2;
            int cy = image.height / 2;
            p1 = findEdge(new GridPoint(cx + 7, cy - 7), false, 1, -1).toResultPoint();
            p2 = findEdge(new GridPoint(cx + 7, cy + 7), false, 1, 1).toResultPoint();
            p3 = findEdge(new GridPoint(cx - 7, cy + 7), false, -1, 1).toResultPoint();
            p4 = findEdge(new GridPoint(cx - 7, cy - 7), false, -1, -1).toResultPoint();
        }
        int cx = ImmutableSets.round((p1.x + p4.x + p2.x + p3.x) / 4.0f);
        int cy = ImmutableSets.round((p1.y + p4.y + p2.y + p3.y) / 4.0f);
        ResultPoint p5, p6, p7, p8;
        try {
            ResultPoint[] corners = new FinderPatternFinder(image, 15, cx, cy).find();
            p5 = corners[0];
            p6 = corners[1];
            p7 = corners[2];
            p8 = corners[3];
        } catch (NotFoundException ignored) {
            p5 = findEdge(new GridPoint(cx + 7, cy - 7), false, 1, -1).toResultPoint();
            p6 = findEdge(new GridPoint(cx + 7, cy + 7), false, 1, 1).toResultPoint();
            p7 = findEdge(new GridPoint(cx - 7, cy + 7), false, -1, 1).toResultPoint();
            p8 = findEdge(new GridPoint(cx - 7, cy - 7), false, -1, -1).toResultPoint();
        }

        cx = ImmutableSets.round((p5.x + p8.x + p6.x + p7.x) / 4.0f);
        cy = ImmutableSets.round((p5.y + p8.y + p6.y + p7.y) / 4.0f);
        GridPoint p = new GridPoint(cx, cy);
        // nbCenter counts accepted rings; colour starts as set and alternates each pass, and the
        // loop ends at 9 or at the first ring that fails a check.
        nbCenter = 1;

        boolean color;
        GridPoint pBottomRight, pBottomLeft, pTopLeft, qTopRight, qBottomRight, qBottomLeft, qTopLeft;
        for(color = true, pBottomRight = p, pBottomLeft = p, pTopLeft = p; nbCenter < 9; color = !color) {
            qTopRight = findEdge(p, color, 1, -1);
            qBottomRight = findEdge(pBottomRight, color, 1, 1);
            qBottomLeft = findEdge(pBottomLeft, color, -1, 1);
            qTopLeft = findEdge(pTopLeft, color, -1, -1);
            if (nbCenter > 2) {
                // Compares the new top-left to top-right distance times n with the previous one
                // times n+2; e.g. n 3, previous 6 and new 10 give 10*3/(6*5) = 1.0, which is
                // accepted, while anything outside 0.75 to 1.25 ends the search.
                double q = ImmutableSets.distance(qTopLeft.x, qTopLeft.y, qTopRight.x, qTopRight.y) * nbCenter / (ImmutableSets.distance(pTopLeft.x, pTopLeft.y, p.x, p.y) * (nbCenter + 2));
                if (q < 0.75 || q > 1.25) {
                    break;
                }
                // The new ring must have one colour all around, sampled just inside its corners
                GridPoint top = new GridPoint(qTopRight.x - 3, qTopRight.y + 3);
                GridPoint right = new GridPoint(qBottomRight.x - 3, qBottomRight.y - 3);
                GridPoint bottom = new GridPoint(qBottomLeft.x + 3, qBottomLeft.y - 3);
                GridPoint left = new GridPoint(qTopLeft.x + 3, qTopLeft.y + 3);
                int cInit = getColor(left, top);
                // getColor returns 0 for a mixed side; any mixed side or colour change around the
                // ring ends the search.
                if (cInit == 0 || getColor(top, right) != cInit || getColor(right, bottom) != cInit || getColor(bottom, left) != cInit) {
                    break;
                }
            }

            // Only an accepted ring becomes the base for the next pass, so the ring that fails is
            // not counted.
            pTopLeft = qTopLeft;
            p = qTopRight;
            pBottomRight = qBottomRight;
            pBottomLeft = qBottomLeft;
            ++nbCenter;
        }

        // Only 5 rings mark compact and 7 mark full; any other count, including reaching the cap
        // of 9, is rejected.
        switch (nbCenter) {
            case 5:
                compact = true;
                break;
            case 7:
                compact = false;
                break;
            default:
                throw NotFoundException.INSTANCE;
        }

        // Half-pixel offsets move each corner to the outer side of its pixel; p is the top right
        // corner.
        ResultPoint[] corners = new ResultPoint[]{
                new ResultPoint(p.x + 0.5F, p.y - 0.5F), new ResultPoint(pBottomRight.x + 0.5F, pBottomRight.y + 0.5F), new ResultPoint(pBottomLeft.x - 0.5F, pBottomLeft.y + 0.5F), new ResultPoint(pTopLeft.x - 0.5F, pTopLeft.y - 0.5F)
        };

        // Scales the square by 2n/(2n-3), e.g. 10/7 for n 5, before sampling its sides.
        corners = transformCorners(corners, nbCenter * 2 - 3, nbCenter * 2);
        if (mirror) {
            // mirror swaps corners 0 and 2, reversing the order in which the sides are walked.
            ResultPoint tmp = corners[0];
            corners[0] = corners[2];
            corners[2] = tmp;
        }

        if (!isInImage(corners[0]) || !isInImage(corners[1]) || !isInImage(corners[2]) || !isInImage(corners[3])) {
            throw NotFoundException.INSTANCE;
        }

        int[] bitmask = new int[4];
        int bitmaskLength = nbCenter * 2;
        // Each side is sampled at 2n points from its start corner, with the first sample landing
        // in the highest bit.
        bitmask[0] = sampleLine(corners[0], corners[1], bitmaskLength);
        bitmask[1] = sampleLine(corners[1], corners[2], bitmaskLength);
        bitmask[2] = sampleLine(corners[2], corners[3], bitmaskLength);
        bitmask[3] = sampleLine(corners[3], corners[0], bitmaskLength);
        int accum = 0;

        // Three orientation bits per side: its first bit, last bit and the one between
        for(int i = 0; i < 4; ++i) {
            int side = bitmask[i];
            // Takes the first two samples and the last one of each side: with length 10, side
            // 1100000001 gives 11, shifted to 110 plus 1, so 111; the four sides build 12 bits.
            accum = (accum << 3) + (((side >> bitmaskLength - 2) << 1) + (side & 1));
        }

        // Rotates the 12 bits right by one, the lowest bit moving to bit 11, so 1 becomes 2048.
        accum = ((accum & 1) << 11) + (accum >> 1);

        int candidate;
        for(candidate = 0; candidate < 4; ++candidate) {
            if (Integer.bitCount(FORMAT_INFO_TABLE[candidate] ^ accum) <= 2) {
                rotation = candidate;
                break;
            }
        }
        if (candidate == 4) {
            throw NotFoundException.INSTANCE;
        }

        long parameterData = 0L;

        for(int i = 0; i < 4; ++i) {
            // Sides are read starting at rotation. Compact keeps side bits 1 to 7, 28 bits in all;
            // full keeps bits 1 to 5 and 7 to 11, skipping bit 6, 40 bits in all.
            int side = bitmask[(rotation + i) % 4];
            if (compact) {
                parameterData = (parameterData << 7) + (side >> 1 & 127);
            } else {
                parameterData = (parameterData << 10) + ((side >> 2 & 992) + (side >> 1 & 31));
            }
        }

        int numCodewords = compact ? 7 : 10;
        int numDataCodewords = compact ? 2 : 4;
        int numEccCodewords = numCodewords - numDataCodewords;
        int[] parameterWords = new int[numCodewords];

        // Splits the bits into 4-bit words, the last word taken from the lowest bits: 7 words for
        // compact, 10 for full.
        for(int i = numCodewords - 1; i >= 0; --i) {
            parameterWords[i] = (int) parameterData & 15;
            parameterData >>= 4;
        }

        try {
            // The words after the first numDataCodewords are check words, and a
            // ReedSolomonException rejects the detection.
            new ActivityCallback(GaloisField.DATA_FIELD, (byte) 26).decode(parameterWords, numEccCodewords);
        } catch (ReedSolomonException e) {
            throw NotFoundException.INSTANCE;
        }

        int result = 0;

        for(int i = 0; i < numDataCodewords; ++i) {
            result = (result << 4) + parameterWords[i];
        }

        // Compact packs 8 bits as 2 for layers minus one and 6 for blocks minus one, so 133 gives
        // 3 layers and 6 blocks; full packs 16 bits as 5 and 11.
        if (compact) {
            nbDataLayers = (result >> 6) + 1;
            dataBlocks = (result & 63) + 1;
        } else {
            nbDataLayers = (result >> 11) + 1;
            dataBlocks = (result & 2047) + 1;
        }

        p1 = corners[rotation % 4];
        p2 = corners[(rotation + 1) % 4];
        p3 = corners[(rotation + 2) % 4];
        p4 = corners[(rotation + 3) % 4];
        int dimension = getDimension();
        // low and high map the found square onto the grid center: compact with 1 layer has
        // dimension 15, giving 2.5 and 12.5.
        float low = (float) dimension / 2.0F - (float) nbCenter;
        float high = (float) dimension / 2.0F + (float) nbCenter;
        BitMatrix bits = ImmutableSets.sampleGrid(image, dimension, dimension, PerspectiveTransform.quadrilateralToQuadrilateral(low, low, high, low, high, high, low, high, p1.x, p1.y, p2.x, p2.y, p3.x, p3.y, p4.x, p4.y));
        corners = transformCorners(corners, nbCenter * 2, getDimension());
        return new AztecResult(bits, corners, compact, dataBlocks, nbDataLayers);
    }

    /**
     * Takes ceil(d) unit steps from p1 toward p2, counting pixels that differ from p1. Up to a
     * tenth differing returns p1's colour, 1 for set and -1 for clear; at least nine tenths
     * returns the opposite; anything between returns 0. E.g. d 20 with 1 mismatch from a set p1
     * gives 1.
     */
    public int getColor(GridPoint p1, GridPoint p2) {
        int x1 = p1.x;
        int y1 = p1.y;
        int x2 = p2.x;
        int y2 = p2.y;
        float d = ImmutableSets.distance(x1, y1, x2, y2);
        float dx = (float) (x2 - x1) / d;
        float dy = (float) (y2 - y1) / d;
        int error = 0;
        float x = (float) x1;
        float y = (float) y1;
        boolean color = image.get(p1.x, p1.y);
        int end = (int) Math.ceil(d);

        for(int i = 0; i < end; ++i) {
            x += dx;
            y += dy;
            if (image.get(ImmutableSets.round(x), ImmutableSets.round(y)) != color) {
                ++error;
            }
        }

        float errRatio = (float) error / d;
        if (errRatio > 0.1F && errRatio < 0.9F) {
            return 0;
        } else {
            return errRatio <= 0.1F == color ? 1 : -1;
        }
    }

    /**
     * Examples: compact with 1 layer gives 15, full with 4 layers gives 31, and full with 5 layers
     * gives 4*5 + 2*((5-4)/8+1) + 15 = 37.
     */
    public int getDimension() {
        if (compact) {
            return 4 * nbDataLayers + 11;
        } else if (nbDataLayers <= 4) {
            return 4 * nbDataLayers + 15;
        } else {
            return 4 * nbDataLayers + 2 * ((nbDataLayers - 4) / 8 + 1) + 15;
        }
    }

    /**
     * Moves diagonally while pixels match color and backs off to the last match. It then slides
     * along x and then along y while pixels still match, and returns the last matching point.
     */
    public GridPoint findEdge(GridPoint p, boolean color, int dx, int dy) {
        int x = p.x + dx;
        int y = p.y + dy;

        while(isInside(x, y) && image.get(x, y) == color) {
            x += dx;
            y += dy;
        }

        x -= dx;
        y -= dy;

        while(isInside(x, y) && image.get(x, y) == color) {
            x += dx;
        }

        x -= dx;

        while(isInside(x, y) && image.get(x, y) == color) {
            y += dy;
        }

        return new GridPoint(x, y - dy);
    }

    public boolean isInside(int x, int y) {
        return x >= 0 && x < image.width && y >= 0 && y < image.height;
    }

    public boolean isInImage(ResultPoint p) {
        return isInside(ImmutableSets.round(p.x), ImmutableSets.round(p.y));
    }

    public int sampleLine(ResultPoint p1, ResultPoint p2, int size) {
        float x1 = p1.x;
        float y1 = p1.y;
        float x2 = p2.x;
        float y2 = p2.y;
        float d = ImmutableSets.distance(x1, y1, x2, y2);
        // The size samples are spaced d/size apart, starting at p1 and stopping one step short of
        // p2; e.g. size 10 over 20 pixels samples every 2 pixels, the first into bit 9.
        float moveSize = d / (float) size;
        float dx = moveSize * (x2 - x1) / d;
        float dy = moveSize * (y2 - y1) / d;
        
        int result = 0;

        for(int i = 0; i < size; ++i) {
            int x = ImmutableSets.round(x1 + i * dx);
            int y = ImmutableSets.round(y1 + i * dy);
            if (image.get(x, y)) {
                result |= 1 << size - i - 1;
            }
        }

        return result;
    }
}
