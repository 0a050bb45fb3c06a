/*
 * Pixel geometry for the detectors: rounding to the nearest pixel, distances between points, and
 * sampling a square bit grid out of an image through a perspective transform (zxing's MathUtils
 * and default GridSampler). As a base class it receives camera frames (deliverFrame, onFrame) and
 * errors (deliverError, onError); the subclasses override the ones they handle.
 */
package unnamed;

import com.google.zxing.common.GridSampler;
import com.google.zxing.common.PerspectiveTransform;
import com.google.zxing.common.detector.MathUtils;

import java.util.Collections;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Executor;

import android.os.AsyncTask;

public class ImmutableSets {

    protected ImmutableSets() {
    }

    public void deliverError(Throwable error) {
        onError(error);
    }

    public void deliverFrame(CameraFrame frame) {
        onFrame(frame);
    }

    public void onError(Throwable error) {
    }

    public void onFrame(CameraFrame frame) {
    }

    /** The shared background executor. */
    public static Executor getExecutor() {
        return AsyncTask.THREAD_POOL_EXECUTOR;
    }

    /**
     * Nearest int, halves rounded away from zero: 2.5 gives 3 and -2.5 gives -3.
     */
    public static int round(float d) {
        return MathUtils.round(d);
    }

    public static float distance(float aX, float aY, float bX, float bY) {
        return MathUtils.distance(aX, aY, bX, bY);
    }

    public static float distance(int aX, int aY, int bX, int bY) {
        return MathUtils.distance(aX, aY, bX, bY);
    }

    /**
     * Reads a dimensionX by dimensionY grid: grid cell (x, y) takes the image pixel that transform
     * maps the cell's center (x + 0.5, y + 0.5) to. Throws when a center falls outside the image.
     */
    public static BitMatrix sampleGrid(BitMatrix image, int dimensionX, int dimensionY, PerspectiveTransform transform) throws NotFoundException {
        try {
            return new BitMatrix(GridSampler.getInstance().sampleGrid(image.bits, dimensionX, dimensionY, transform));
        } catch (com.google.zxing.NotFoundException e) {
            throw NotFoundException.INSTANCE;
        }
    }

    /** An immutable empty set. */
    public static <T> Set<T> emptySet() {
        return Collections.emptySet();
    }

    /** Null-safe equals: two nulls are equal. */
    public static boolean areEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }
}
