/*
 * Grey values of a cropped preview picture: the bytes, the size of the buffer and the size of
 * the picture inside it, read from its top left corner.
 */
package unnamed;

public final class LuminanceImage {
    public final byte[] data;
    public final int dataWidth;
    public final int dataHeight;
    public final int width;
    public final int height;

    public LuminanceImage(byte[] data, int dataWidth, int dataHeight, int width, int height) {
        this.data = data;
        this.dataWidth = dataWidth;
        this.dataHeight = dataHeight;
        this.width = width;
        this.height = height;
    }
}
