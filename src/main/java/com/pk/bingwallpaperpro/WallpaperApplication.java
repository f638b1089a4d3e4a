/*
 * Initialises Firebase once as the process starts, before any activity or worker runs, and answers
 * WorkManager's configuration request with what MyWorkManager.getConfig builds for the current
 * build type.
 */
package com.pk.bingwallpaperpro;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.work.Configuration;

import com.google.firebase.FirebaseApp;
import com.pk.bingwallpaperpro.services.workers.MyWorkManager;

/**
 * Gives WorkManager its configuration on demand, so it starts with MyWorkManager's executor.
 */
public class WallpaperApplication extends Application implements Configuration.Provider {

    @Override
    public void onCreate() {
        super.onCreate();
        FirebaseApp.initializeApp(this);
    }

    @NonNull
    @Override
    public Configuration getWorkManagerConfiguration() {
        return MyWorkManager.getConfig(BuildConfig.DEBUG);
    }
}
