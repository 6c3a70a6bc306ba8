package com.bririvan.writting;

import android.app.Application;

import app.util.ActivityTracker;

/**
 * The application: holds the instance that helpers reach for a context, and registers the activity
 * tracker that the interstitial rules read.
 */
public class MMApp extends Application {
    public static MMApp instance;

    public static String getStringRes(int id) {
        return instance.getString(id);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        registerActivityLifecycleCallbacks(ActivityTracker.INSTANCE);
    }
}
