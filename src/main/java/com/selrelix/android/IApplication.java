/*
 * Starts MobSDK after the base application's own onCreate has run.
 */
package com.selrelix.android;

import com.mob.MobSDK;
import com.selrelix.base.MyApplication;

public class IApplication extends MyApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        MobSDK.init(this);
    }



}
