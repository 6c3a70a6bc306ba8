package com.bririvan.writting;

import android.app.Application;

import com.bririvan.writting.utils.MMCleaner;

import app.util.ActivityTracker;

/**
 * The application: holds the instance that helpers reach for a context, and registers the activity
 * tracker that the interstitial rules read; empty chapter files left in the cache are removed at start.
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
        MMCleaner.clean();
    }
}
