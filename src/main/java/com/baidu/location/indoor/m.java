/*
 * Feeds sensor events into the fields of the l instance it was built with, so that l's other code
 * can read the latest values. Accelerometer samples pass through removeGravity into q, and each
 * one increments the counter v. Orientation samples replace r, where r[0] is blended with the
 * previous heading once Q is set. Q becomes true after the first orientation sample and nothing
 * here sets it back.
 */
package com.baidu.location.indoor;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

/**
 * Sensor listener of l: keeps l's latest linear acceleration (q, sample count v) and heading (r, Q).
 */
class m implements SensorEventListener {

    final l detector;

    m(l detector) {
        this.detector = detector;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        switch (event.sensor.getType()) {
            case Sensor.TYPE_ACCELEROMETER:
                // Gravity removed by l's low-pass filter. New arrays, so l's snapshot copy sees one sample.
                this.detector.q = this.detector.removeGravity(event.values[0], event.values[1], event.values[2]);
                // Incremented once per accelerometer sample; no line here reads or resets it.
                ++this.detector.v;
                break;
            case Sensor.TYPE_ORIENTATION:
                // For this sensor type, values[0] is the azimuth in degrees, and values[1] and
                // values[2] are pitch and roll, which are stored without smoothing.
                double heading = event.values[0];
                // The first heading is taken as it is; later ones move 30% towards the new reading
                // along the shorter arc, wrapped back into [0, 360).
                if (this.detector.Q) {
                    heading = this.detector.interpolateAngle(this.detector.r[0], heading, 0.3D);
                    // Only one correction is applied. For example, 361.5 becomes 1.5 and -2
                    // becomes 358, so the blended value must lie within one turn of the range.
                    if (heading >= 360.0D) {
                        heading -= 360.0D;
                    } else if (heading < 0.0D) {
                        heading += 360.0D;
                    }
                }
                this.detector.r = new double[]{heading, event.values[1], event.values[2]};
                this.detector.Q = true;
                break;
            default:
                break;
        }
    }

    /**
     * Accuracy changes are ignored.
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
