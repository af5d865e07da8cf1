package com.baidu.location.indoor.mapversion;

/**
 * Stand-in for the location SDK's gyro heading fusion, as l calls it: not available here. Not the SDK.
 */
public class a_2 {

    public static boolean b() {
        return false;
    }

    // Fused heading; -1 (none), so l keeps the orientation reading.
    public static double[] c() {
        return new double[]{-1.0D};
    }

    public static void a() {
    }
}
