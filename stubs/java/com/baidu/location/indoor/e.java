package com.baidu.location.indoor;

import android.content.Context;

import com.baidu.location.BDLocation;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the location SDK's indoor engine: only the fields and members that l and g use,
 * plain, written from those callers. Not the SDK. It runs the step detector j and hands each
 * location that g builds to its listener.
 */
public class e {

    boolean n;                      // on while dead reckoning runs
    double J;
    e_2 ad = new e_2();
    String w;                       // floor
    double I;                       // last latitude
    double H;                       // last longitude
    List<h> M = new ArrayList<>();  // recent steps
    int u;                          // steps turned into locations
    l j;
    SimpleDateFormat b_3 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
    String x;                       // building id
    String z_2;                     // building name
    int C;                          // park available
    boolean T;
    f U;
    private final a listener;

    public e(Context context, a listener) {
        this.listener = listener;
        this.j = new l(context, new g(this));
    }

    /**
     * Starts dead reckoning from a known position.
     */
    public synchronized void a(double longitude, double latitude) {
        this.H = longitude;
        this.I = latitude;
        com.baidu.location.indoor.mapversion.a.a.a(longitude, latitude);
        this.n = true;
        this.j.a();
    }

    public synchronized void b() {
        this.n = false;
        this.j.b();
    }

    // Called by g after a "dr" location that e_2 did not take; nothing to refresh here.
    void d() {
    }

    static void access$7700(e engine, BDLocation location, int code) {
        engine.listener.a(location, code);
    }

    public interface a {
        void a(BDLocation location, int code);
    }

    // Takes the "dr2" locations instead of the listener while c() is true.
    interface f {
        boolean c();

        void a(BDLocation location);
    }

    // One recorded step.
    class h {
        final int a;
        final double b;
        final double c;
        final double d;

        h(int stepCount, double stepLength, double heading, double rawHeading) {
            this.a = stepCount;
            this.b = stepLength;
            this.c = heading;
            this.d = rawHeading;
        }
    }

    // Step filter: keeps the last step; never takes a "dr" location, so g then calls d().
    static class e_2 {
        long a;

        void a(double stepLength, double rawHeading, double heading, long timestamp) {
            this.a = timestamp;
        }

        static boolean access$6800(e_2 filter, BDLocation location, double radius, String type) {
            return false;
        }
    }
}
