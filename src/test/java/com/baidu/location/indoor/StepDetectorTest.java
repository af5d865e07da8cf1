/*
 * Robolectric tests that register fake accelerometer and orientation sensors, feed them synthetic
 * samples one 30 ms tick at a time, and check what the callbacks receive. setUp must run first so
 * the shadow SensorManager holds both sensors before anything registers. Each test cancels the
 * real timer right after starting and calls tick itself, so every sample is processed in a known
 * order against a clock that only the test advances.
 */
package com.baidu.location.indoor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.baidu.location.BDLocation;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowSystemClock;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.baidu.location.indoor")
public class StepDetectorTest {

    private Context context;
    private ShadowSensorManager sensors;
    private Sensor accelerometer;
    private Sensor orientation;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        sensors = shadowOf((SensorManager) context.getSystemService(Context.SENSOR_SERVICE));
        accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        orientation = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
        // Both sensors are added so that a later registration against either one can be checked
        // with hasListener.
        sensors.addSensor(accelerometer);
        sensors.addSensor(orientation);
    }

    // l's own timer runs on a real thread; it is cancelled and each 30 ms tick is run here. The
    // package is instrumented so that l's System.currentTimeMillis() reads the Robolectric clock.
    private void tick(l detector) {
        ShadowSystemClock.advanceBy(30, TimeUnit.MILLISECONDS);
        new n(detector).run();
    }

    @Test
    public void walkingEastMovesDeadReckonedFixesEast() {
        // The callback records each fix and its code in arrival order, so index i of both lists
        // belongs to the same call.
        List<BDLocation> fixes = new ArrayList<>();
        List<Integer> codes = new ArrayList<>();
        e engine = new e(context, (location, code) -> {
            fixes.add(location);
            codes.add(code);
        });
        // The test passes 116.40 and 39.90 here and later expects every fix at latitude 39.90 with
        // longitude above 116.40.
        engine.a(116.40D, 39.90D);
        // Must happen before any event is sent, so that no real-thread run interleaves with the
        // manual ticks.
        engine.j.a.cancel();
        assertTrue(sensors.hasListener(engine.j.b, accelerometer));
        assertTrue(sensors.hasListener(engine.j.b, orientation));

        // Phone facing east, then 4 s of a walking swing (period 600 ms) on top of gravity.
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(orientation, new float[]{90F, 0F, 0F})
                .setTimestamp(0L).build());
        // 140 samples at 30 ms span 4.2 s; dividing i by 20 makes one sine period 20 samples, or
        // 600 ms, giving 7 swings of ±4 around 9.8.
        for (int i = 0; i < 140; i++) {
            float swing = (float) (4.0D * Math.sin(2.0D * Math.PI * i / 20.0D));
            sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{0F, 0F, 9.8F + swing})
                    .setTimestamp(i * 30_000_000L).build());
            tick(engine.j);
        }
        engine.b();

        int steps = engine.j.d();
        // At least 5 of the 7 swings must count, and the message shows the actual count on
        // failure.
        assertTrue("steps " + steps, steps >= 5);
        assertEquals(steps, fixes.size());
        double lastLongitude = 116.40D;
        for (int i = 0; i < fixes.size(); i++) {
            BDLocation fix = fixes.get(i);
            assertEquals("dr2", fix.getNetworkLocationType());
            // 161 and 21 are compared as given; a heading of 90 must keep latitude within 1e-7 and
            // push longitude strictly up on every fix.
            assertEquals(161, fix.getLocType());
            assertEquals(21, (int) codes.get(i));
            assertEquals(39.90D, fix.getLatitude(), 1e-7D);
            assertTrue(fix.getLongitude() > lastLongitude);
            lastLongitude = fix.getLongitude();
        }
        // engine.u and engine.H must equal the step count and the last fix's longitude exactly,
        // with zero tolerance.
        assertEquals(steps, engine.u);
        assertEquals(fixes.get(steps - 1).getLongitude(), engine.H, 0D);
    }

    @Test
    public void stepsNeedA440msGapAndStepLengthIsClamped() {
        List<double[]> steps = new ArrayList<>();
        // Each callback stores its length, its third argument and its time as one array; the
        // second argument is ignored.
        l detector = new l(context, (length, rawHeading, heading, time) -> steps.add(new double[]{length, heading, time}));
        detector.a();
        detector.a.cancel();
        // The first step needs the clock past 440 ms (l's last step time starts at 0).
        ShadowSystemClock.advanceBy(1, TimeUnit.SECONDS);
        detector.v = 20;
        detector.Q = true;
        // The test expects the first step's heading to equal r[0], which is 350.
        detector.r = new double[]{350D, 0D, 0D};

        // A swing of 2 (length 0.42 * 2^(1/4) = 0.4995) is raised to the minimum 0.5.
        detector.q = new float[]{2F, 0F, 0F};
        tick(detector);
        // Dropping q back to 0 on the next tick is what produces exactly one step after two ticks.
        detector.q = new float[]{0F, 0F, 0F};
        tick(detector);
        assertEquals(1, steps.size());
        assertEquals(0.5D, steps.get(0)[0], 0D);
        assertEquals(350D, steps.get(0)[1], 0D);

        // Swings of 50 keep coming every 60 ms: none is a step until more than 440 ms have passed.
        for (int i = 1; i <= 15; i++) {
            // Odd i sends 0 and even i sends 50; ticks 1 to 14 stay within 420 ms of the first
            // step, and the second step appears at tick 15, where q falls back to 0 after a 50.
            detector.q = new float[]{i % 2 == 0 ? 50F : 0F, 0F, 0F};
            tick(detector);
            if (i < 15) {
                assertEquals("tick " + i, 1, steps.size());
            }
        }
        assertEquals(2, steps.size());
        // Fifteen 30 ms ticks put the second step exactly 450 ms after the first, the first gap
        // over 440 ms.
        assertEquals(450D, steps.get(1)[2] - steps.get(0)[2], 0D);
        // 0.42 * 50^(1/4) = 1.117 is cut to the maximum 0.85.
        assertEquals(0.85D, steps.get(1)[0], 0D);
        assertEquals(2, detector.d());

        // Lying still: once f() clears the flags, a window of still samples reports no motion.
        detector.q = new float[]{0F, 0F, 9.8F};
        // A gravity-only reading on the third axis runs 31 ticks (930 ms) before f() and 50 ticks
        // (1.5 s) after it.
        for (int i = 0; i < 31; i++) {
            tick(detector);
        }
        detector.f();
        for (int i = 0; i < 50; i++) {
            tick(detector);
        }
        // c() must be 0 after the still window; b() is called last, after all assertions.
        assertEquals(0, detector.c());
        detector.b();
    }
}
