/*
 * Builds notifications for the app's single "default" channel and posts them through a lazily
 * fetched NotificationManager. The constructor registers that channel on Android O and later, so
 * an instance must exist before any builder it returns is posted. Each builder method wires a
 * PendingIntent into an unbuilt Notification.Builder, which the caller may still adjust before
 * handing it to notify. On O and later the builders are tied to the channel id, and on earlier
 * versions they use the channel-less constructor. A tap opens the preview screen, the home screen
 * or a store page, and auto-cancel then removes the notification.
 */
package com.pk.bingwallpaperpro.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;

import com.pk.bingwallpaperpro.R;
import com.pk.bingwallpaperpro.ui.HomeActivity;
import com.pk.bingwallpaperpro.ui.WallpaperPreviewActivity;

public class DBWNotify extends ContextWrapper {
    /**
     * Every builder here posts to this id. It must match the id registered in the constructor, or
     * the notification will not appear on O and later.
     */
    public static final String PRIMARY_CHANNEL = "default";
    /**
     * Filled on first use by getManager and null until then.
     */
    private NotificationManager manager;

    public DBWNotify(Context base) {
        super(base);

        // Channels exist only from API 26. Re-creating a channel whose id already exists does not
        // add a second one, so constructing many instances is fine.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel primaryChannel = new NotificationChannel(PRIMARY_CHANNEL, "Primary", NotificationManager.IMPORTANCE_DEFAULT);
            primaryChannel.setLightColor(Color.GREEN);
            // Private visibility hides the notification's content on a secure lock screen.
            primaryChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            getManager().createNotificationChannel(primaryChannel);
        }
    }

    /**
     * Big-picture notification that shows previewBitmap. CLEAR_TOP with SINGLE_TOP makes a tap
     * bring back an existing WallpaperPreviewActivity instead of stacking a new one.
     */
    public Notification.Builder getNotification1(String title, String content, Bitmap previewBitmap) {
        Intent intent = new Intent(getApplicationContext(),WallpaperPreviewActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Same request code and target class as getNotification2, so both resolve to one
        // PendingIntent, which FLAG_UPDATE_CURRENT updates in place.
        PendingIntent pendingIntent = PendingIntent.getActivity(this,5,intent,PendingIntent.FLAG_UPDATE_CURRENT);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return new Notification.Builder(getApplicationContext(), PRIMARY_CHANNEL)
                    .setContentTitle(title)
                    .setContentText(content)
                    .setSmallIcon(getSmallIcon())
                    .setStyle(new Notification.BigPictureStyle().bigPicture(previewBitmap))
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(true);
        }
        return new Notification.Builder(getApplicationContext())
                .setContentTitle("Daily Bing Wallpaper")
                .setContentText(content)
                .setSmallIcon(getSmallIcon())
                .setStyle(new Notification.BigPictureStyle().bigPicture(previewBitmap))
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
    }

    /**
     * Text-only counterpart of getNotification1, with the same tap target and the same
     * PendingIntent.
     */
    public Notification.Builder getNotification2(String title, String content) {
        Intent intent = new Intent(getApplicationContext(),WallpaperPreviewActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(this,5,intent,PendingIntent.FLAG_UPDATE_CURRENT);

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return new Notification.Builder(getApplicationContext(), PRIMARY_CHANNEL)
                    .setContentTitle(title)
                    .setContentText(content)
                    .setSmallIcon(getSmallIcon())
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(true);
        }
        return new Notification.Builder(getApplicationContext())
                .setContentTitle(title)
                .setContentText(content)
                .setSmallIcon(getSmallIcon())
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
    }

    /**
     * Same as getNotification2, except the intent carries the "Ad" extra. Its own request code
     * keeps this extra out of the preview notifications' intent.
     */
    public Notification.Builder downloadnotification(String title, String content) {
        Intent intent = new Intent(getApplicationContext(),WallpaperPreviewActivity.class);
        intent.putExtra("Ad", true);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(this,6,intent,PendingIntent.FLAG_UPDATE_CURRENT);

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return new Notification.Builder(getApplicationContext(), PRIMARY_CHANNEL)
                    .setContentTitle(title)
                    .setContentText(content)
                    .setSmallIcon(getSmallIcon())
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(true);
        }
        return new Notification.Builder(getApplicationContext())
                .setContentTitle(title)
                .setContentText(content)
                .setSmallIcon(getSmallIcon())
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
    }


    /**
     * Shares request code 5, but its HomeActivity target makes the intent differ, so it gets a
     * PendingIntent of its own.
     */
    public Notification.Builder general(String title, String content) {
        Intent intent = new Intent(getApplicationContext(),HomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(this,5,intent,PendingIntent.FLAG_UPDATE_CURRENT);

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return new Notification.Builder(getApplicationContext(), PRIMARY_CHANNEL)
                    .setContentTitle(title)
                    .setContentText(content)
                    .setSmallIcon(getSmallIcon())
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(true);
        }
        return new Notification.Builder(getApplicationContext())
                .setContentTitle(title)
                .setContentText(content)
                .setSmallIcon(getSmallIcon())
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
    }

    /**
     * The tap fires ACTION_VIEW on the app's store address, so whichever installed app handles
     * that URL opens it.
     */
    public Notification.Builder ratenotification() {

        String url = "https://play.google.com/store/apps/details?id=com.pk.bingwallpaperpro";
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        // An ACTION_VIEW intent carrying data does not match the activity intents that also use
        // code 5, so this PendingIntent stays separate.
        PendingIntent pendingIntent = PendingIntent.getActivity(this,5,intent,PendingIntent.FLAG_UPDATE_CURRENT);

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return new Notification.Builder(getApplicationContext(), PRIMARY_CHANNEL)
                    .setContentTitle("Rate Daily Bing Wallpaper")
                    .setContentText("Any Feedback, Suggestions will be Appreciated")
                    .setSmallIcon(R.drawable.ic_star_black_24dp)
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(true);
        }
        return new Notification.Builder(getApplicationContext())
                .setContentTitle("Daily Bing Wallpaper")
                .setContentText("Any Feedback, Suggestions will be Appreciated")
                .setSmallIcon(R.drawable.ic_star_black_24dp)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
    }


    /**
     * build() is called here, so callers pass the builder unbuilt. Posting again with an id that
     * is already showing replaces that notification.
     */
    public void notify(int id, Notification.Builder notification) {
        getManager().notify(id, notification.build());
    }

    /**
     * Fetches the system service once and reuses it for every later call.
     */
    private NotificationManager getManager()
    {
        if(manager == null)
        {
            manager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return manager;
    }


    /**
     * Small icon for every builder except ratenotification, which sets a star icon directly.
     */
    private int getSmallIcon()
    {
        return R.drawable.ic_image_notification;
    }
}
