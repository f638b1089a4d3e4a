/*
 * Process-wide helper reached through getInstance that gathers small utilities: Firebase Remote
 * Config lookups, Crashlytics and Analytics logging, main-thread toasts, device and
 * battery-optimization queries, launching the live-wallpaper picker, and a legacy JobScheduler
 * job. It keeps no state beyond the singleton reference, so the calls do not depend on each other.
 * Every remote lookup goes through initRemoteConfig, which reapplies settings and defaults and
 * starts a fetch, but returns whatever values are active at that moment. Scheduling, cancelling
 * and detecting the legacy job all use the literal id 24, which must stay the same in all three
 * places.
 */
package com.pk.bingwallpaperpro.util;

import android.app.WallpaperManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.widget.Toast;

import androidx.work.Constraints;
import androidx.work.NetworkType;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.pk.bingwallpaperpro.R;
import com.pk.bingwallpaperpro.livewallpaper.LiveWallpaperService;
import com.pk.bingwallpaperpro.services.wallpaper.WallpaperUpdate;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Helper {
    private static Helper helper;

    /**
     * Lazy and unsynchronized, so two threads racing on the first call can each create an
     * instance. Helper has no other fields, so both instances behave the same.
     */
    public static Helper getInstance() {
        if(helper == null) {
            helper = new Helper();
        }
        return helper;
    }

    /**
     * Returns a value from min up to but not including max, because Math.random is below 1.
     * Example: min 2 and max 5 give 2 + r*3, which truncates to 2, 3 or 4.
     */
    public int getRandomNumber(int min, int max) {
        return (int) (Math.random()*(max-min) + min);
    }

    public long dailyTimeDifference(Context context) {
        // Parses the remote "worker_hour_delay" string as an int and returns it unconverted. A
        // non-numeric value throws NumberFormatException.
        return Integer.parseInt(this.remoteStringValue(context, "worker_hour_delay"));
    }

    public Constraints autoUpdateConstrains() {
        // The only requirement is a connected network of any type, with no charging or idle
        // condition.
        Constraints constraints = new Constraints.Builder()
                // Needs internet connection
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build();
        return constraints;
    }

    public String currentWallPath(Context context) {
        // A single fixed path in the app cache directory, so every caller shares the same file,
        // and the system may delete it when space runs low.
        return context.getCacheDir().getAbsolutePath() + "/preview.jpg";
    }

    /**
     * Shown from the main thread, so that workers on background threads can toast too.
     */
    public void showToast(Context context, String msg, int duration) {
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context,msg, duration).show());
    }

    public void logException(Exception e) {
        // Sends e.toString() as a Crashlytics log line rather than a recorded exception, so it
        // appears only with a later crash or non-fatal report and carries no stack trace.
        FirebaseCrashlytics firebaseCrashlytics = FirebaseCrashlytics.getInstance();
        firebaseCrashlytics.log(e.toString());
    }

    public String remoteStringValue(Context context, String key) {
        return this.initRemoteConfig(context).getString(key);
    }

    public Boolean remoteBooleanValue(Context context, String key) {
        return this.initRemoteConfig(context).getBoolean(key);
    }

    /**
     * None of the async tasks below is awaited, so a lookup right after start-up may return the
     * xml defaults or earlier activated values. The 3600-second minimum interval means calls
     * within an hour are served from the cache instead of the network.
     */
    FirebaseRemoteConfig initRemoteConfig(Context context){
        FirebaseRemoteConfig mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(3600)
                .build();
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);
        // The xml defaults back every key until fetched values are activated.
        mFirebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
        mFirebaseRemoteConfig.fetchAndActivate();
        return mFirebaseRemoteConfig;
    }

    public Boolean isIgnoringBatteryOptimizations(Context context){
        String packageName = context.getPackageName();
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // Battery optimization exists only from API 23 (M), so older devices report true, as if
        // the app were exempt.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return pm.isIgnoringBatteryOptimizations(packageName);
        }
        return true;
    }

    public void logEvent(Context context, String eventName, HashMap<String, String> params) {
        Bundle bundle = new Bundle();
        // Copies each string pair into the Bundle. A null params map throws NullPointerException.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            bundle.putString(entry.getKey(), entry.getValue());
        }
        FirebaseAnalytics.getInstance(context).logEvent(eventName, bundle);
    }

    /**
     * Raw HashMap whose contents are String to String, so it can be passed to logEvent.
     */
    public HashMap getDeviceInfo() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("Device name", Build.DEVICE);
        params.put("Device model", Build.MODEL);
        params.put("Device manufacturer", Build.MANUFACTURER);
        params.put("Device API", "" + Build.VERSION.SDK_INT);
        return params;
    }

    /**
     * Tries the direct preview of LiveWallpaperService first, then the generic picker, and shows a
     * toast when neither activity exists. NEW_TASK allows the start from a non-activity context.
     */
    public void launchLiveWallpaperService(Context context) {
        try {
            context.startActivity(new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
                    .putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                            new ComponentName(context, LiveWallpaperService.class))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            try {
                context.startActivity(new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            } catch (ActivityNotFoundException e1) {
                Toast.makeText(context, R.string.toast_failed_launch_wallpaper_chooser,
                        Toast.LENGTH_LONG).show();
            }
        }
    }

    public boolean isPremium(Context context){
        // Any package name other than the exact free package id counts as premium.
        return !context.getPackageName().equals("com.pk.bingwallpaper");
    }

    public List<String> testDevices(){
        return Arrays.asList("461D1D95B929F63D5CE007BFE80315BA", "B5ABF89A02873C02D45E08DE60A55066", "4D6E4B3FF0CE00F19D2460ED468E354E");
    }

    /**
     * Registers job 24 to run WallpaperUpdate every 60 * 60 * 3 * 1000 = 10,800,000 ms (3 hours)
     * on any network. Scheduling an id that already exists replaces the earlier job.
     */
    public void scheduleLegacyJob(Context context){
        ComponentName serviceName = new ComponentName(context, WallpaperUpdate.class);
        JobInfo.Builder builder = new JobInfo.Builder(24, serviceName);
        builder.setPeriodic(60 * 60 * 3 * 1000);
        builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
        JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        if (scheduler.schedule(builder.build()) == JobScheduler.RESULT_SUCCESS) {
            this.showToast(context, "Legacy service started", Toast.LENGTH_SHORT);
        } else {
            this.showToast(context, "Failed to initiate service", Toast.LENGTH_SHORT);
        }
    }

    public void cancelLegacyJob(Context context){
        JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // Cancelling an id with no pending job does nothing, and the toast still shows.
        jobScheduler.cancel(24);
        this.showToast(context, "Legacy service stopped", Toast.LENGTH_SHORT);
    }

    public boolean isLegacyScheduled(Context context) {
        JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // Only job 24 counts: WorkManager keeps its own jobs in the same scheduler.
        List<JobInfo> jobInfos = scheduler.getAllPendingJobs();
        for (JobInfo jobInfo : jobInfos)
            if (jobInfo.getId() == 24)
                return true;
        return false;
    }


}
