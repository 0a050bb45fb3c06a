/*
 * One camera preview picture: its bytes (luminance first, as in NV21) and its size in pixels.
 */
package unnamed;

public final class RawImage {
    public final byte[] data;
    public final int width;
    public final int height;

    public RawImage(byte[] data, int width, int height) {
        this.data = data;
        this.width = width;
        this.height = height;
    }
}
