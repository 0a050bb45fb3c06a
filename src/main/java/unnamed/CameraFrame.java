/*
 * A camera frame as a ScanCallback receives it; its contents are read by no caller.
 */
package unnamed;

public final class CameraFrame {
}
