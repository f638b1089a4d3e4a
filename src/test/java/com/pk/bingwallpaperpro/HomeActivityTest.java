/*
 * Drives HomeActivity under Robolectric with native graphics. startHome writes a market code under
 * "CC" in the "DailyBingWallpaper" preferences, builds the activity and waits until its list shows
 * rows. The tests then check the rows each market gives, the intent that tapping an image sends to
 * WallpaperPreviewActivity, the menu routes to the settings, archive and tag screens, and how the
 * update work is scheduled. route runs before each test, so StandInServer.route has been called
 * and WorkManager is reset before any activity starts scheduling.
 */
package com.pk.bingwallpaperpro;

import static com.pk.bingwallpaperpro.Waits.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pk.bingwallpaperpro.services.workers.MyWorkManager;
import com.pk.bingwallpaperpro.standin.StandInServer;
import com.pk.bingwallpaperpro.ui.HomeActivity;
import com.pk.bingwallpaperpro.ui.SettingsActivity;
import com.pk.bingwallpaperpro.ui.TagViewActivity;
import com.pk.bingwallpaperpro.ui.WallpaperArchiveActivity;
import com.pk.bingwallpaperpro.ui.WallpaperPreviewActivity;
import com.pk.bingwallpaperpro.util.DBWOptions;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeActivityTest {

    @Before
    public void route() throws Exception {
        StandInServer.route();
        Waits.freshWorkManager();
    }

    static HomeActivity startHome(String market) {
        // commit writes synchronously, so the market is stored before setup lets the activity read
        // it.
        RuntimeEnvironment.getApplication().getSharedPreferences("DailyBingWallpaper", Context.MODE_PRIVATE)
                .edit().putString("CC", market).commit();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView list = home.findViewById(R.id.my_recycler_view);
        // The wait checks both conditions because firstCaption and the image tap read
        // getChildAt(0), which exists only once rows are laid out, not merely once the adapter
        // holds items.
        until(() -> list.getAdapter().getItemCount() > 0 && list.getChildCount() > 0);
        return home;
    }

    static String firstCaption(HomeActivity home) {
        RecyclerView list = home.findViewById(R.id.my_recycler_view);
        return ((TextView) list.getChildAt(0).findViewById(R.id.info_text)).getText().toString();
    }

    @Test
    public void showsTheStoredMarketsImagesAndOpensOneInThePreview() {
        HomeActivity home = startHome("en-US");
        RecyclerView list = home.findViewById(R.id.my_recycler_view);
        assertEquals(8, list.getAdapter().getItemCount());
        String usCaption = firstCaption(home);
        assertTrue(usCaption, usCaption.endsWith("(© Stand-in Photo)"));
        // A second HomeActivity started for en-GB must show a different first caption, so the list
        // follows the stored market.
        assertNotEquals(usCaption, firstCaption(startHome("en-GB")));

        list.getChildAt(0).findViewById(R.id.wall_im).performClick();
        Intent preview = shadowOf(home).getNextStartedActivity();
        assertEquals(WallpaperPreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertTrue(preview.getStringExtra("url").matches("https://www\\.bing\\.com/th\\?id=OHR\\.[A-Za-z]+_EN-US"));
        // The date extra is today's UTC date as yyyyMMdd, e.g. 20260307.
        assertEquals(LocalDate.now(ZoneOffset.UTC).format(DateTimeFormatter.BASIC_ISO_DATE), preview.getStringExtra("date"));
    }

    @Test
    public void leadsToSettingsArchiveAndTagsAndSchedulesTheUpdate() {
        HomeActivity home = startHome("en-SG");
        Class<?>[] screens = {SettingsActivity.class, WallpaperArchiveActivity.class, TagViewActivity.class};
        int[] items = {R.id.action_settings, R.id.action_archive, R.id.action_tags};
        // items and screens are paired by index; clickMenuItem returns true only when the activity
        // handled the item.
        for (int i = 0; i < items.length; i++) {
            assertTrue(shadowOf(home).clickMenuItem(items[i]));
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
        assertTrue(MyWorkManager.isScheduled(home));

        JobScheduler jobs = (JobScheduler) home.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // Waits until a job is pending, then turns on legacy mode; a fresh HomeActivity for the
        // same market must then leave job id 24 pending.
        until(() -> !jobs.getAllPendingJobs().isEmpty());
        new DBWOptions(home).setLegacy(true);
        startHome("en-SG");
        assertNotNull(jobs.getPendingJob(24));
    }
}
