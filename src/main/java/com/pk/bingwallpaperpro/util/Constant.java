/*
 * Holds static values shared across the app: a 30-second span in milliseconds, a set of string
 * keys, a base service address and a work name. None of the fields are final, so any class can
 * reassign them at runtime.
 */
package com.pk.bingwallpaperpro.util;

public class Constant {
    /**
     * 30 * 1000 = 30000 ms.
     */
    public static long timeDiff = 30 * 1000;
    public static String workerScheduled = "worker_scheduled";
    public static String workerScheduledBackground = "worker_scheduled_background";
    public static String smartUpdated = "smart_updated";
    public static String workerTriggered = "worker_triggered";
    public static String wallpaperUpdated = "wallpaper_updated";
    public static String scrolledToUnsplash = "scrolled_to_unsplash";
    public static String forgroundOn12 = "forground_service_on_api31";
    public static String forgroundOn12skipped = "forground_service_on_api31_skipped";
    public static String lastWeekClick = "last_week_click";
    public static String premiumVersionClick = "premium_version_click";
    public static String appShareClick = "app_share_click";
    /**
     * Ends with a slash, so relative endpoint paths can be appended to it directly.
     */
    public static String service_url = "https://wallpaper-api.example/api/v1/";
    public static String dailywork = "DAILYWORK";
}
