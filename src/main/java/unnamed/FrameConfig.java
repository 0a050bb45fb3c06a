/*
 * How a BarcodeView fits the camera preview on screen: the size of the view and the scaling used.
 */
package unnamed;

public final class FrameConfig {
    public final FrameSize size;
    public final ScalingStrategy strategy;

    public FrameConfig(FrameSize size, ScalingStrategy strategy) {
        this.size = size;
        this.strategy = strategy;
    }
}
