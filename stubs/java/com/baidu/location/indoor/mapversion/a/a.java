package com.baidu.location.indoor.mapversion.a;

/**
 * Stand-in for the location SDK's indoor map matching, as g calls it: plain dead reckoning, no map.
 * Not the SDK.
 */
public class a {

    private static double b;    // last longitude
    private static double c;    // last latitude

    // Sets the position the next step starts from.
    public static synchronized void a(double longitude, double latitude) {
        b = longitude;
        c = latitude;
    }

    /**
     * Moves the last position one step along heading (degrees, 0 = north, 90 = east) and answers
     * {status 0, longitude, latitude, 0, 0, radius, direction, 0, speed (not known: 0)}.
     */
    public static synchronized double[] a(String floor, double stepLength, double rawHeading, double heading) {
        double rad = Math.toRadians(heading);
        c += stepLength * Math.cos(rad) / 111320.0D;
        b += stepLength * Math.sin(rad) / (111320.0D * Math.cos(Math.toRadians(c)));
        return new double[]{0.0D, b, c, 0.0D, 0.0D, 8.0D, heading, 0.0D, 0.0D};
    }
}
