/*
 * Finds the four corners of the region of set pixels around a point, by growing a white
 * rectangle until each side touches black (zxing's WhiteRectangleDetector). Without a start
 * point it starts from the image center with a side of 10.
 */
package unnamed;

import com.google.zxing.common.detector.WhiteRectangleDetector;

public final class FinderPatternFinder {
    public final WhiteRectangleDetector detector;

    public FinderPatternFinder(BitMatrix image) throws NotFoundException {
        this(image, 10, image.width / 2, image.height / 2);
    }

    /**
     * Throws when the starting square of side initSize around (x, y) leaves the image.
     */
    public FinderPatternFinder(BitMatrix image, int initSize, int x, int y) throws NotFoundException {
        try {
            this.detector = new WhiteRectangleDetector(image.bits, initSize, x, y);
        } catch (com.google.zxing.NotFoundException e) {
            throw NotFoundException.INSTANCE;
        }
    }

    public ResultPoint[] find() throws NotFoundException {
        com.google.zxing.ResultPoint[] found;
        try {
            found = detector.detect();
        } catch (com.google.zxing.NotFoundException e) {
            throw NotFoundException.INSTANCE;
        }
        ResultPoint[] corners = new ResultPoint[found.length];
        for (int i = 0; i < found.length; i++) {
            corners[i] = new ResultPoint(found[i].getX(), found[i].getY());
        }
        return corners;
    }
}
