package com.mob;

import android.content.Context;

/**
 * Stand-in for MobSDK (sign-in and share services, not served here). The stand-in platforms
 * need no setup, so init has nothing to do.
 */
public class MobSDK {

    public static void init(Context context) {
    }
}
