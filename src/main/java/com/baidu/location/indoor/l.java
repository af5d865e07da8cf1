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
    private boolean e;
    int v;
    int w;
    private final long j;
    boolean k;
    private boolean l;
    private boolean m;
    volatile int n;
    private int o;
    private float[] p;
    float[] q;
    double[] r;
    private int s;
    private double[] t;
    private int u;
    private double[] x;
    private int y;
    private long B;
    private int C;
    private int D;
    private double E;
    private double F;
    private double G;
    private double H;
    private double I;
    private double J;
    private double K;
    private int L;
    private float M;
    int N;
    int O;
    double[] P;
    boolean Q;
    private double R;
    private String S;
    public SensorEventListener b;
    private double z;
    private int A;
    SensorManager d;
    private int f;
    private Sensor g;
    Sensor h;
    private Sensor i;
    private a c;

    /**
     * rate is passed as the sampling rate to every registerListener call. Any exception during
     * sensor lookup is swallowed, so fields left unset stay null.
     */
    private l(Context context, int rate) {
        this.j = 30L;
        this.k = true;
        this.l = false;
        this.m = false;
        this.n = 1;
        this.o = 1;
        this.p = new float[3];
        this.q = new float[]{0.0F, 0.0F, 0.0F};
        this.r = new double[]{0.0D, 0.0D, 0.0D};
        // Window of 31 magnitudes. Its variance is computed each time the window fills.
        this.s = 31;
        this.t = new double[this.s];
        this.u = 0;
        this.x = new double[6];
        this.y = 0;
        this.B = 0L;
        this.C = 0;
        this.D = 0;
        this.E = 0.0D;
        this.F = 0.0D;
        // G starts high so the first sample lowers it.
        this.G = 100.0D;
        // Step length is K * (F - G)^(1/4), clamped to [H, J]. For example, a swing of 16 gives
        // 0.84, while a swing of 1 gives 0.42, which is raised to 0.5.
        this.H = 0.5D;
        this.I = this.H;
        this.J = 0.85D;
        this.K = 0.42D;
        this.L = -1;
        this.M = 0.0F;
        this.N = 20;
        this.O = 0;
        this.P = new double[this.N];
        this.Q = false;
        this.R = -1.0D;
        this.S = null;
        this.b = new m(this);
        // z is the drop in magnitude needed for a step; A is the minimum gap between steps, in ms.
        this.z = 1.6D;
        this.A = 440;

        try {
            this.d = (SensorManager)context.getSystemService(Context.SENSOR_SERVICE);
            this.f = rate;
            this.g = this.d.getDefaultSensor(1);
            this.h = this.d.getDefaultSensor(3);
            if(a_2.b()) {
                this.i = this.d.getDefaultSensor(4);
            }

            this.j();
        } catch (Exception ex) {
            ;
        }

    }

    public l(Context context, a callback) {
        this(context, 1);
        this.c = callback;
    }

    // Interpolates between two angles along the shorter arc.
    private double a(double from, double to, double ratio) {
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

    static double access$6300(l instance, double from, double to, double ratio) {
        return instance.a(from, to, ratio);
    }

    // Sample variance.
    private double a(double[] values) {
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
     * Ring of the 6 latest magnitudes. y is the next write slot and stays in 0..5.
     */
    private void a(double value) {
        this.x[this.y % 6] = value;
        this.y = this.y + 1;
        this.y %= 6;
    }

    /**
     * Flags only accumulate by OR; a(0) leaves o unchanged. Only f() clears them.
     */
    private synchronized void a(int flag) {
        this.o = flag | this.o;
    }

    // Low-pass gravity estimate; returns the remaining linear acceleration.
    private float[] a(float x, float y, float z) {
        float[] linear = new float[3];
        // Smoothing factor 0.8. p starts at zero, so the first outputs still contain most of
        // gravity until the filter settles.
        this.p[0] = this.p[0] * 0.8F + x * 0.19999999F;
        this.p[1] = this.p[1] * 0.8F + y * 0.19999999F;
        this.p[2] = this.p[2] * 0.8F + 0.19999999F * z;
        linear[0] = x - this.p[0];
        linear[1] = y - this.p[1];
        linear[2] = z - this.p[2];
        return linear;
    }

    static float[] access$6800(l instance, float x, float y, float z) {
        return instance.a(x, y, z);
    }

    // Checks whether any of the recent magnitudes exceeds the latest one by more than the threshold.
    private boolean b(double threshold) {
        for(int offset = 1; offset <= 5; ++offset) {
            // (y - 1) is the newest slot; offsets 1..5 cover the other five. The +12 keeps the
            // index non-negative before the modulo.
            if(this.x[(this.y - 1 - offset + 6 + 6) % 6] - this.x[(this.y - 1 + 6) % 6] > threshold) {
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
    private void j() {
        try {
            List<Sensor> sensorList = this.d.getSensorList(-1);
            HashMap<Integer, Integer> typeIndex = new HashMap<>();
            typeIndex.put(1, 0);
            typeIndex.put(10, 1);
            typeIndex.put(9, 2);
            typeIndex.put(4, 3);
            typeIndex.put(2, 4);
            typeIndex.put(11, 5);
            typeIndex.put(6, 6);
            // Two more types are mapped only from API 18 on, so the string has 7 or 9 flags. S
            // stays null if listing fails.
            if(Build.VERSION.SDK_INT >= 18) {
                typeIndex.put(14, 7);
                typeIndex.put(16, 8);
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

            this.S = new String(flags);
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
        if(!this.e) {
            return;
        }
        long now = System.currentTimeMillis();
        float[] acceleration = new float[3];
        // The latest shared sensor values are copied so this pass works on one fixed snapshot.
        System.arraycopy(this.q, 0, acceleration, 0, 3);
        double[] orientation = new double[3];
        System.arraycopy(this.r, 0, orientation, 0, 3);
        double magnitude = Math.sqrt(acceleration[0] * acceleration[0] + acceleration[1] * acceleration[1] + acceleration[2] * acceleration[2]);
        this.t[this.u] = magnitude;
        this.a(magnitude);
        ++this.D;
        // Because of the else, a sample that raises F is not compared with G.
        if(magnitude > this.F) {
            this.F = magnitude;
        } else if(magnitude < this.G) {
            this.G = magnitude;
        }

        ++this.u;
        // Every 31 samples: n becomes 0 (still) when the window's variance is under 0.3, else 1.
        if(this.u == this.s) {
            this.u = 0;
            double variance = this.a(this.t);
            if(variance < 0.3D) {
                this.a(0);
                this.n = 0;
            } else {
                this.a(1);
                this.n = 1;
            }
        }

        // A step needs at least A ms since the last one and a recent drop larger than z.
        if(now - this.B > this.A && this.b(this.z)) {
            ++this.C;
            this.B = now;
            double heading = orientation[0];
            double rawHeading = orientation[0];
            boolean gyroHeading = false;
            // The heading from a_2 is used only when k, l and a_2.b() all hold. NaN or a negative
            // value falls back to the orientation reading.
            if(this.k && this.l && a_2.b()) {
                heading = a_2.c()[0];
                if(Double.isNaN(heading) || heading < 0.0D) {
                    heading = orientation[0];
                }

                gyroHeading = true;
            }

            int samples = this.D;
            // The swing-based length applies only if fewer than 40 samples (about 1.2 s at 30 ms)
            // passed since the last step; otherwise the minimum H is used.
            if(samples < 40 && samples > 0) {
                this.I = Math.sqrt(Math.sqrt(this.F - this.G)) * this.K;
                if(this.I > this.J) {
                    this.I = this.J;
                } else if(this.I < this.H) {
                    this.I = this.H;
                }
            } else {
                this.I = this.H;
            }

            // The offset M is added and the result wrapped once into [0, 360]. For example, 350 +
            // 20 gives 10. A single wrap assumes |M| is at most 360.
            double adjusted = heading + this.M;
            if(adjusted > 360.0D) {
                adjusted -= 360.0D;
            }

            double normalized = adjusted < 0.0D ? adjusted + 360.0D : adjusted;
            // Per-step statistics restart from the current sample.
            this.D = 1;
            this.F = magnitude;
            this.G = magnitude;
            this.R = normalized;
            // C and R are updated for every step, but the callback runs only when Q is set or the
            // heading came from a_2.
            if(this.Q || gyroHeading) {
                this.c.a(this.I, rawHeading, normalized, now);
            }
        }
    }

    /**
     * Does nothing while already started. The timer exists only when sensor g was found; the
     * started state is set when g or h was found, so b() unregisters either. The timer first fires
     * after 500 ms. A registration failure clears k.
     */
    public void a() {
        if(!this.e) {
            if(this.g != null) {
                try {
                    this.d.registerListener(this.b, this.g, this.f);
                } catch (Exception ex) {
                    this.k = false;
                }

                // Not a daemon thread, so it keeps running until b() cancels it.
                this.a = new Timer("UpdateData", false);
                n task = new n(this);
                this.a.schedule(task, 500L, 30L);
                this.e = true;
            }

            if(this.h != null) {
                try {
                    this.d.registerListener(this.b, this.h, this.f);
                } catch (Exception ex) {
                    this.k = false;
                }
                this.e = true;
            }
        }

    }

    /**
     * The first enable after a start clears k. b() resets m, so this happens once per session.
     */
    public void a(boolean enabled) {
        this.l = enabled;
        if(enabled && !this.m) {
            this.k();
            this.m = true;
        }

    }

    /**
     * Reverses a(). Also calls a_2.a() when a_2.b() holds.
     */
    public void b() {
        if(this.e) {
            this.e = false;

            try {
                this.d.unregisterListener(this.b);
            } catch (Exception ex) {
                ;
            }

            if(this.a != null) {
                this.a.cancel();
                this.a.purge();
                this.a = null;
            }
            this.m = false;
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
        return this.o;
    }

    public synchronized int d() {
        if(this.v < 20) {
            return -1;
        }
        return this.C;
    }

    /**
     * -1 until the first step is detected.
     */
    public double e() {
        return this.R;
    }

    public synchronized void f() {
        this.o = 0;
    }

    public boolean g() {
        return this.l;
    }

    protected String h() {
        return this.S;
    }

    public interface a {
        void a(double stepLength, double rawHeading, double heading, long timestamp);
    }
}
