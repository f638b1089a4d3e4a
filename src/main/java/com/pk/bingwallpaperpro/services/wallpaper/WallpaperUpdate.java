package com.pk.bingwallpaperpro.services.wallpaper;

import android.app.job.JobParameters;
import android.app.job.JobService;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.pk.bingwallpaperpro.services.workers.WallpaperUpdateWorker;

/**
 * The legacy periodic job (Helper.scheduleLegacyJob). Each run hands the update to WorkManager as
 * one-time work and finishes at once.
 */
public class WallpaperUpdate extends JobService {

    @Override
    public boolean onStartJob(JobParameters params) {
        WorkManager.getInstance(getApplicationContext())
                .enqueue(OneTimeWorkRequest.from(WallpaperUpdateWorker.class));
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
