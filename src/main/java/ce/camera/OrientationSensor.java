package ce.camera;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Watches the accelerometer and tells its callback when the phone has moved noticeably (a change of
 * more than 1.4 m/s² on an axis since the last report), e.g. so a camera can focus again.
 */
public final class OrientationSensor implements SensorEventListener {
    private static final float THRESHOLD = 1.4f;
    /**
     * One per process; it keeps only the application context, so no Activity is held.
     */
    private static OrientationSensor instance;

    private final SensorManager sensorManager;
    private OrientationCallback callback;
    private float[] last;

    private OrientationSensor(Context context) {
        sensorManager = (SensorManager) context.getApplicationContext().getSystemService(Context.SENSOR_SERVICE);
    }

    public static synchronized OrientationSensor getInstance(Context context) {
        if (instance == null) {
            instance = new OrientationSensor(context);
        }
        return instance;
    }

    /** Sets the callback and listens while there is one; null stops listening. */
    public void setCallback(OrientationCallback callback) {
        this.callback = callback;
        // Cleared, so the first reading after a new callback only sets the baseline and reports
        // nothing.
        last = null;
        if (sensorManager == null) {
            return;
        }
        // Unregistering first keeps at most one registration, however often a callback is set.
        sensorManager.unregisterListener(this);
        if (callback != null) {
            Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            if (sensor != null) {
                sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
            }
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.values == null || event.values.length < 3) {
            return;
        }
        float[] now = {event.values[0], event.values[1], event.values[2]};
        // The first reading is only the reference point.
        if (last == null) {
            last = now;
            return;
        }
        boolean moved = false;
        for (int i = 0; i < 3; i++) {
            // Example: an axis going from 0.0 to 1.5 (difference 1.5) counts as moved; a
            // difference of exactly 1.4 does not.
            if (Math.abs(now[i] - last[i]) > THRESHOLD) {
                moved = true;
            }
        }
        if (moved) {
            // The baseline moves only on a report, so slow drift adds up until it passes the
            // threshold.
            last = now;
            if (callback != null) {
                callback.onOrientationChanged();
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public interface OrientationCallback {
        void onOrientationChanged();
    }
}
