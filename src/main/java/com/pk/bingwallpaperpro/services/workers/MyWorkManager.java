/*
 * Schedules, cancels and checks a single periodic WorkManager job that runs WallpaperUpdateWorker,
 * and builds the WorkManager configuration. All three scheduling methods address the job by the
 * same unique name, so enabled replaces whatever schedule exists, disabled cancels it and
 * isScheduled reads its state.
 */
package com.pk.bingwallpaperpro.services.workers;

import android.content.Context;

import androidx.work.Configuration;
import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class MyWorkManager {

    /**
     * Serves both as the unique work name and as the tag, so the cancel, enqueue and lookup calls
     * here all refer to this one job.
     */
    private static final String WORKER_TAG="bing_wallpaper_worker1156";

    public static void disabled(Context context) {
        WorkManager.getInstance(context).cancelUniqueWork(WORKER_TAG);
    }

    /**
     * time is the repeat interval in hours, and the request needs a connected network. REPLACE
     * swaps out any existing schedule. Any throwable from building or enqueuing yields false
     * instead of propagating.
     */
    public static boolean enabled(Context context,long time) {
        try {
            PeriodicWorkRequest.Builder req = new PeriodicWorkRequest.Builder(WallpaperUpdateWorker.class, time, TimeUnit.HOURS)
                    .setConstraints(new Constraints.Builder()
                            .setRequiredNetworkType(NetworkType.CONNECTED)
                            .build())
                    .addTag(WORKER_TAG);
            WorkManager.getInstance(context).enqueueUniquePeriodicWork(
                    WORKER_TAG,
                    ExistingPeriodicWorkPolicy.REPLACE,
                    req.build()
            );
        }catch (Throwable e){
            return false;
        }
        return true;
    }

    /**
     * Logs at DEBUG for debuggable builds and at ERROR otherwise. The single-thread executor makes
     * queued workers run one after another.
     */
    public static Configuration getConfig(boolean isDebuggable) {
        return new Configuration.Builder()
                .setMinimumLoggingLevel(isDebuggable ? android.util.Log.DEBUG : android.util.Log.ERROR)
                .setExecutor(Executors.newSingleThreadExecutor())
                .build();
    }

    public static boolean isScheduled(Context context) {
        boolean running = false;
        ListenableFuture<List<WorkInfo>> statuses = WorkManager.getInstance(context).getWorkInfosForUniqueWork(WORKER_TAG);
        try {
            boolean onRunning=false;
            boolean onEnqueued=false;
                // get() blocks the calling thread until WorkManager returns the job list; an empty
                // list leaves running false.
                List<WorkInfo> workInfoList = statuses.get();
            for (WorkInfo workInfo: workInfoList) {
               onRunning= (workInfo.getState() == WorkInfo.State.RUNNING );
               onEnqueued= (workInfo.getState() == WorkInfo.State.ENQUEUED );
               running=(onRunning|onEnqueued);
            }
        } catch (ExecutionException e) {
            return false;
        } catch (InterruptedException e) {
            return false;
        }
        return running;
    }
}
