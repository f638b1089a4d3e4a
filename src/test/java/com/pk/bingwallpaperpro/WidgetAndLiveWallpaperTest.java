package com.pk.bingwallpaperpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.WallpaperManager;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.service.wallpaper.WallpaperService;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.widget.TextView;

import com.pk.bingwallpaperpro.livewallpaper.LiveWallpaperActivity;
import com.pk.bingwallpaperpro.livewallpaper.LiveWallpaperService;
import com.pk.bingwallpaperpro.util.DBWOptions;
import com.pk.bingwallpaperpro.util.Helper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WidgetAndLiveWallpaperTest {
    final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void anAddedWidgetShowsTheStoredWallpaperInfo() {
        Intent update = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setPackage(app.getPackageName());
        ResolveInfo receiver = app.getPackageManager().queryBroadcastReceivers(update, PackageManager.GET_META_DATA).get(0);
        assertEquals(WallpaperInfoWidget.class.getName(), receiver.activityInfo.name);
        assertTrue(receiver.activityInfo.metaData.containsKey(AppWidgetManager.META_DATA_APPWIDGET_PROVIDER));

        new DBWOptions(app).settodayswallpaperinfo("Dunes in the Namib Desert, Namibia");
        AppWidgetManager widgets = AppWidgetManager.getInstance(app);
        int id = shadowOf(widgets).createWidget(WallpaperInfoWidget.class, R.layout.wallpaper_info_widget);
        TextView text = shadowOf(widgets).getViewFor(id).findViewById(R.id.appwidget_text);
        assertEquals("Dunes in the Namib Desert, Namibia", text.getText().toString());
    }

    @Test
    public void theActivityButtonAsksForThePickerWithTheService() {
        LiveWallpaperActivity activity = Robolectric.buildActivity(LiveWallpaperActivity.class).setup().get();
        activity.findViewById(R.id.activate_button).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, picker.getAction());
        assertEquals(new ComponentName(app, LiveWallpaperService.class),
                picker.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
    }

    @Test
    public void theEngineDrawsThePreviewedImageScaledToItsSurface() throws Exception {
        Bitmap image = ImageRulesTest.halves(200, 100);
        try (FileOutputStream out = new FileOutputStream(Helper.getInstance().currentWallPath(app))) {
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        Bitmap surface = Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888);
        WallpaperService.Engine engine = Robolectric.setupService(LiveWallpaperService.class).onCreateEngine();
        engine.onSurfaceChanged(new CanvasHolder(new Canvas(surface)), 0, 60, 80);
        assertEquals(Color.RED, surface.getPixel(5, 40));
        assertEquals(Color.BLUE, surface.getPixel(55, 40));
        assertEquals(Color.BLUE, surface.getPixel(55, 79));
    }

    /** A surface that hands out one canvas. */
    static class CanvasHolder implements SurfaceHolder {
        final Canvas canvas;

        CanvasHolder(Canvas canvas) {
            this.canvas = canvas;
        }

        @Override public Canvas lockCanvas() { return canvas; }
        @Override public Canvas lockCanvas(Rect dirty) { return canvas; }
        @Override public void unlockCanvasAndPost(Canvas canvas) { }
        @Override public void addCallback(Callback callback) { }
        @Override public void removeCallback(Callback callback) { }
        @Override public boolean isCreating() { return false; }
        @Override public void setType(int type) { }
        @Override public void setFixedSize(int width, int height) { }
        @Override public void setSizeFromLayout() { }
        @Override public void setFormat(int format) { }
        @Override public void setKeepScreenOn(boolean screenOn) { }
        @Override public Rect getSurfaceFrame() { return new Rect(0, 0, canvas.getWidth(), canvas.getHeight()); }
        @Override public Surface getSurface() { return null; }
    }
}
