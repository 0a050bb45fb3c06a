/*
 * Turns the first value of each sensor reading into a true or false state and posts it to the
 * handler as a SensorUpdateTask, so the update runs on the handler's thread. For example, a
 * reading of 30 posts true, 500 posts false and 200 posts nothing. The handler must be set before
 * events arrive, because a null handler throws here.
 */
package unnamed;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.os.Handler;

public final class ProximityListener implements SensorEventListener {
    public Handler handler;
    public Cache cache;

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public final void onSensorChanged(SensorEvent event) {
        float reading = event.values[0];
        // Readings between the two thresholds leave the current state unchanged
        if (reading <= 45.0F) {
            this.handler.post(new SensorUpdateTask(this, true, (byte) 0));
        } else if (reading >= 450.0F) {
            this.handler.post(new SensorUpdateTask(this, false, (byte) 0));
        }
    }
}
