package com.baidu.location.indoor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;

import com.baidu.location.indoor.mapversion.a_2;

import java.util.HashMap;
import java.util.List;
import java.util.Timer;

/**
 * Step detector driven by a 30 ms timer. It reads the latest sensor values, finds steps from
 * acceleration magnitude, and reports each step's length and heading through callback a.
 */
public class l {
    Timer a;
    private boolean started;
    int v;
    int w;
    private final long updatePeriod;
    boolean k;
    private boolean enabled;
    private boolean enabledSinceStart;
    volatile int n;
    private int motionFlags;
    private float[] gravity;
    float[] q;
    double[] r;
    private int windowSize;
    private double[] window;
    private int windowIndex;
    private double[] recentMagnitudes;
    private int recentIndex;
    private long lastStepTime;
    private int stepCount;
    private int samplesSinceStep;
    private double E;
    private double maxMagnitude;
    private double minMagnitude;
    private double minStepLength;
    private double stepLength;
    private double maxStepLength;
    private double stepLengthFactor;
    private int L;
    private float headingOffset;
    int N;
    int O;
    double[] P;
    boolean Q;
    private double lastStepHeading;
    private String sensorFlags;
    public SensorEventListener b;
    private double stepDropThreshold;
    private int minStepInterval;
    SensorManager d;
    private int samplingRate;
    private Sensor accelerometer;
    Sensor h;
    private Sensor gyroscope;
    private a callback;

    /**
     * rate is passed as the sampling rate to every registerListener call. Any exception during
     * sensor lookup is swallowed, so fields left unset stay null.
     */
    private l(Context context, int rate) {
        this.updatePeriod = 30L;
        this.k = true;
        this.enabled = false;
        this.enabledSinceStart = false;
        this.n = 1;
        this.motionFlags = 1;
        this.gravity = new float[3];
        this.q = new float[]{0.0F, 0.0F, 0.0F};
        this.r = new double[]{0.0D, 0.0D, 0.0D};
        // Window of 31 magnitudes. Its variance is computed each time the window fills.
        this.windowSize = 31;
        this.window = new double[this.windowSize];
        this.windowIndex = 0;
        this.recentMagnitudes = new double[6];
        this.recentIndex = 0;
        this.lastStepTime = 0L;
        this.stepCount = 0;
        this.samplesSinceStep = 0;
        this.E = 0.0D;
        this.maxMagnitude = 0.0D;
        // minMagnitude starts high so the first sample lowers it.
        this.minMagnitude = 100.0D;
        // Step length is stepLengthFactor * (maxMagnitude - minMagnitude)^(1/4), clamped to
        // [minStepLength, maxStepLength]. For example, a swing of 16 gives 0.84, while a swing of
        // 1 gives 0.42, which is raised to 0.5.
        this.minStepLength = 0.5D;
        this.stepLength = this.minStepLength;
        this.maxStepLength = 0.85D;
        this.stepLengthFactor = 0.42D;
        this.L = -1;
        this.headingOffset = 0.0F;
        this.N = 20;
        this.O = 0;
        this.P = new double[this.N];
        this.Q = false;
        this.lastStepHeading = -1.0D;
        this.sensorFlags = null;
        this.b = new m(this);
        this.stepDropThreshold = 1.6D;
        this.minStepInterval = 440;

        try {
            this.d = (SensorManager)context.getSystemService(Context.SENSOR_SERVICE);
            this.samplingRate = rate;
            this.accelerometer = this.d.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            this.h = this.d.getDefaultSensor(Sensor.TYPE_ORIENTATION);
            if(a_2.b()) {
                this.gyroscope = this.d.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
            }

            this.readSensorFlags();
        } catch (Exception ex) {
        }

    }

    public l(Context context, a callback) {
        this(context, SensorManager.SENSOR_DELAY_GAME);
        this.callback = callback;
    }

    // Interpolates between two angles along the shorter arc.
    double interpolateAngle(double from, double to, double ratio) {
        // delta is wrapped into [-180, 180]. The result is not wrapped: from 350 to 10 with ratio
        // 0.5 gives 360.
        double delta = to - from;
        if(delta < -180.0D) {
            delta += 360.0D;
        } else if(delta > 180.0D) {
            delta -= 360.0D;
        }

        return from + ratio * delta;
    }

    // Sample variance.
    private double variance(double[] values) {
        int length = values.length;
        double sum = 0.0D;

        for(int index = 0; index < length; ++index) {
            sum += values[index];
        }

        double mean = sum / length;
        double squares = 0.0D;

        for(int index = 0; index < length; ++index) {
            squares += (values[index] - mean) * (values[index] - mean);
        }

        // Divides by n - 1. A single value gives 0/0 and an empty array gives NaN. Here it is only
        // called with the 31-entry window.
        return squares / (length - 1);
    }

    /**
     * Ring of the 6 latest magnitudes. recentIndex is the next write slot and stays in 0..5.
     */
    private void addRecentMagnitude(double value) {
        this.recentMagnitudes[this.recentIndex % 6] = value;
        this.recentIndex = this.recentIndex + 1;
        this.recentIndex %= 6;
    }

    /**
     * Flags only accumulate by OR; addMotionFlag(0) leaves the flags unchanged. Only f() clears
     * them.
     */
    private synchronized void addMotionFlag(int flag) {
        this.motionFlags = flag | this.motionFlags;
    }

    // Low-pass gravity estimate; returns the remaining linear acceleration.
    float[] removeGravity(float x, float y, float z) {
        float[] linear = new float[3];
        // Smoothing factor 0.8. gravity starts at zero, so the first outputs still contain most
        // of gravity until the filter settles.
        this.gravity[0] = this.gravity[0] * 0.8F + x * 0.19999999F;
        this.gravity[1] = this.gravity[1] * 0.8F + y * 0.19999999F;
        this.gravity[2] = this.gravity[2] * 0.8F + 0.19999999F * z;
        linear[0] = x - this.gravity[0];
        linear[1] = y - this.gravity[1];
        linear[2] = z - this.gravity[2];
        return linear;
    }

    // Checks whether any of the recent magnitudes exceeds the latest one by more than the threshold.
    private boolean hasRecentDrop(double threshold) {
        for(int offset = 1; offset <= 5; ++offset) {
            // (recentIndex - 1) is the newest slot; offsets 1..5 cover the other five. The +12 keeps
            // the index non-negative before the modulo.
            if(this.recentMagnitudes[(this.recentIndex - 1 - offset + 6 + 6) % 6] - this.recentMagnitudes[(this.recentIndex - 1 + 6) % 6] > threshold) {
                return true;
            }
        }

        return false;
    }

    final boolean i() {
        boolean hasValue = false;

        for(int index = 0; index < this.N; ++index) {
            // True when any entry of P exceeds 1e-7. An all-zero or all-negative P gives false.
            if(this.P[index] > 1.0E-7D) {
                hasValue = true;
                break;
            }
        }

        return hasValue;
    }

    // Builds a string of '0'/'1' flags for the available sensor types.
    private void readSensorFlags() {
        try {
            List<Sensor> sensorList = this.d.getSensorList(Sensor.TYPE_ALL);
            HashMap<Integer, Integer> typeIndex = new HashMap<>();
            typeIndex.put(Sensor.TYPE_ACCELEROMETER, 0);
            typeIndex.put(Sensor.TYPE_LINEAR_ACCELERATION, 1);
            typeIndex.put(Sensor.TYPE_GRAVITY, 2);
            typeIndex.put(Sensor.TYPE_GYROSCOPE, 3);
            typeIndex.put(Sensor.TYPE_MAGNETIC_FIELD, 4);
            typeIndex.put(Sensor.TYPE_ROTATION_VECTOR, 5);
            typeIndex.put(Sensor.TYPE_PRESSURE, 6);
            // Two more types are mapped only from API 18 on, so the string has 7 or 9 flags.
            // sensorFlags stays null if listing fails.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                typeIndex.put(Sensor.TYPE_MAGNETIC_FIELD_UNCALIBRATED, 7);
                typeIndex.put(Sensor.TYPE_GYROSCOPE_UNCALIBRATED, 8);
            }

            int size = typeIndex.size();
            char[] flags = new char[size];

            for(int index = 0; index < size; ++index) {
                flags[index] = '0';
            }

            for(Sensor sensor : sensorList) {
                Integer index = typeIndex.get(sensor.getType());
                if(index != null && index < size) {
                    flags[index] = '1';
                }
            }

            this.sensorFlags = new String(flags);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    private void k() {
        this.k = false;
    }

    // Step detection on the acceleration magnitude; reports each step to the callback.
    final void l() {
        if(this.v < 20) {
            return;
        }
        if(!this.started) {
            return;
        }
        long now = System.currentTimeMillis();
        float[] acceleration = new float[3];
        // The latest shared sensor values are copied so this pass works on one fixed snapshot.
        System.arraycopy(this.q, 0, acceleration, 0, 3);
        double[] orientation = new double[3];
        System.arraycopy(this.r, 0, orientation, 0, 3);
        double magnitude = Math.sqrt(acceleration[0] * acceleration[0] + acceleration[1] * acceleration[1] + acceleration[2] * acceleration[2]);
        this.window[this.windowIndex] = magnitude;
        this.addRecentMagnitude(magnitude);
        ++this.samplesSinceStep;
        // Because of the else, a sample that raises maxMagnitude is not compared with
        // minMagnitude.
        if(magnitude > this.maxMagnitude) {
            this.maxMagnitude = magnitude;
        } else if(magnitude < this.minMagnitude) {
            this.minMagnitude = magnitude;
        }

        ++this.windowIndex;
        // Every 31 samples: n becomes 0 (still) when the window's variance is under 0.3, else 1.
        if(this.windowIndex == this.windowSize) {
            this.windowIndex = 0;
            double variance = this.variance(this.window);
            if(variance < 0.3D) {
                this.addMotionFlag(0);
                this.n = 0;
            } else {
                this.addMotionFlag(1);
                this.n = 1;
            }
        }

        // A step needs at least minStepInterval ms since the last one and a recent drop larger
        // than stepDropThreshold.
        if(now - this.lastStepTime > this.minStepInterval && this.hasRecentDrop(this.stepDropThreshold)) {
            ++this.stepCount;
            this.lastStepTime = now;
            double heading = orientation[0];
            double rawHeading = orientation[0];
            boolean gyroHeading = false;
            // The heading from a_2 is used only when k, enabled and a_2.b() all hold. NaN or a
            // negative value falls back to the orientation reading.
            if(this.k && this.enabled && a_2.b()) {
                heading = a_2.c()[0];
                if(Double.isNaN(heading) || heading < 0.0D) {
                    heading = orientation[0];
                }

                gyroHeading = true;
            }

            // The swing-based length applies only if fewer than 40 samples (about 1.2 s at 30 ms)
            // passed since the last step; otherwise minStepLength is used.
            if(this.samplesSinceStep < 40 && this.samplesSinceStep > 0) {
                this.stepLength = Math.sqrt(Math.sqrt(this.maxMagnitude - this.minMagnitude)) * this.stepLengthFactor;
                if(this.stepLength > this.maxStepLength) {
                    this.stepLength = this.maxStepLength;
                } else if(this.stepLength < this.minStepLength) {
                    this.stepLength = this.minStepLength;
                }
            } else {
                this.stepLength = this.minStepLength;
            }

            // headingOffset is added and the result wrapped once into [0, 360]. For example, 350 +
            // 20 gives 10. A single wrap assumes |headingOffset| is at most 360.
            double adjusted = heading + this.headingOffset;
            if(adjusted > 360.0D) {
                adjusted -= 360.0D;
            }

            double normalized = adjusted < 0.0D ? adjusted + 360.0D : adjusted;
            // Per-step statistics restart from the current sample.
            this.samplesSinceStep = 1;
            this.maxMagnitude = magnitude;
            this.minMagnitude = magnitude;
            this.lastStepHeading = normalized;
            // stepCount and lastStepHeading are updated for every step, but the callback runs only
            // when Q is set or the heading came from a_2.
            if(this.Q || gyroHeading) {
                this.callback.a(this.stepLength, rawHeading, normalized, now);
            }
        }
    }

    /**
     * Does nothing while already started. The timer exists only when the accelerometer was
     * found; the started state is set when it or the orientation sensor h was found, so b()
     * unregisters either. The timer first fires after 500 ms. A registration failure clears k.
     */
    public void a() {
        if(!this.started) {
            if(this.accelerometer != null) {
                try {
                    this.d.registerListener(this.b, this.accelerometer, this.samplingRate);
                } catch (Exception ex) {
                    this.k = false;
                }

                // Not a daemon thread, so it keeps running until b() cancels it.
                this.a = new Timer("UpdateData", false);
                n task = new n(this);
                this.a.schedule(task, 500L, this.updatePeriod);
                this.started = true;
            }

            if(this.h != null) {
                try {
                    this.d.registerListener(this.b, this.h, this.samplingRate);
                } catch (Exception ex) {
                    this.k = false;
                }
                this.started = true;
            }
        }

    }

    /**
     * The first enable after a start clears k. b() resets enabledSinceStart, so this happens once
     * per session.
     */
    public void a(boolean enabled) {
        this.enabled = enabled;
        if(enabled && !this.enabledSinceStart) {
            this.k();
            this.enabledSinceStart = true;
        }

    }

    /**
     * Reverses a(). Also calls a_2.a() when a_2.b() holds.
     */
    public void b() {
        if(this.started) {
            this.started = false;

            try {
                this.d.unregisterListener(this.b);
            } catch (Exception ex) {
            }

            if(this.a != null) {
                this.a.cancel();
                this.a.purge();
                this.a = null;
            }
            this.enabledSinceStart = false;
            if(a_2.b()) {
                a_2.a();
            }
        }

    }

    public synchronized int c() {
        // Until 20 warm-up counts are reached, c() reports 1 and d() reports -1.
        if(this.v < 20) {
            return 1;
        }
        return this.motionFlags;
    }

    public synchronized int d() {
        if(this.v < 20) {
            return -1;
        }
        return this.stepCount;
    }

    /**
     * -1 until the first step is detected.
     */
    public double e() {
        return this.lastStepHeading;
    }

    public synchronized void f() {
        this.motionFlags = 0;
    }

    public boolean g() {
        return this.enabled;
    }

    protected String h() {
        return this.sensorFlags;
    }

    public interface a {
        void a(double stepLength, double rawHeading, double heading, long timestamp);
    }
}
