package com.pk.bingwallpaperpro;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.widget.RemoteViews;

import com.pk.bingwallpaperpro.util.DBWOptions;

/**
 * Implementation of App Widget functionality.
 */
public class WallpaperInfoWidget extends AppWidgetProvider {

    /**
     * Builds the widget view from today's stored wallpaper info and pushes it to one widget id. A
     * new RemoteViews is built on each call because it is sent whole to the widget host.
     */
    static void updateAppWidget(Context context, AppWidgetManager appWidgetManager,
                                int appWidgetId) {
        DBWOptions dbwOptions=new DBWOptions(context);
        String inf=dbwOptions.gettodayswallpaperinfo();
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.wallpaper_info_widget);
        views.setTextViewText(R.id.appwidget_text, inf);
        appWidgetManager.updateAppWidget(appWidgetId, views);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // Every id passed in gets the same text. An empty array updates nothing.
        for (int appWidgetId : appWidgetIds) {
            updateAppWidget(context, appWidgetManager, appWidgetId);
        }
    }

    @Override
    public void onEnabled(Context context) {
        // Enter relevant functionality for when the first widget is created
    }

    @Override
    public void onDisabled(Context context) {
        // Enter relevant functionality for when the last widget is disabled
    }
}
