/*
 * onCreate stores the running Application in a static field, so getInstance can reach it anywhere;
 * it returns null before onCreate runs.
 */
package com.selrelix.base;

import android.app.Application;

public class MyApplication extends Application {

    private static MyApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static MyApplication getInstance() {
        return instance;
    }
}
