package com.pk.bingwallpaperpro.services;

import android.content.Context;

import com.pk.bingwallpaperpro.util.DBWNotify;

/**
 * Posts a titled notification through DBWNotify. Each show posts under a new id, so the update
 * and the download notices of one run both stay.
 */
public class NotificationService {
    private static int nextId = 1;
    private final Context context;
    private String title = "";
    private String content = "";

    public NotificationService(Context context) {
        this.context = context;
    }

    public void setTextTitle(String title) {
        this.title = title;
    }

    public void setTextContent(String content) {
        this.content = content;
    }

    public void show() {
        DBWNotify notify = new DBWNotify(context);
        notify.notify(nextId++, notify.getNotification2(title, content));
    }
}
