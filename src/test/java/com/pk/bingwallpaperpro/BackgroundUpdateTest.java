/*
 * Checks the background wallpaper update end to end under Robolectric, with StandInServer's
 * routing, a fresh WorkManager and en-US as the stored market before each test. runWorker enqueues
 * one WallpaperUpdateWorker and polls until its state is finished; the tests then read what was
 * set in the shadow WallpaperManager, the posted notifications, the latest toast, the saved file
 * and the stored options. The settings test flips each switch against its option and watches the
 * two schedulers, periodic WorkManager work and the legacy JobScheduler job, take turns. The last
 * test starts the legacy job directly and follows the work it hands off to the end.
 */
package com.pk.bingwallpaperpro;

import static com.pk.bingwallpaperpro.Waits.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.WallpaperManager;
import android.app.job.JobScheduler;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.CompoundButton;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

import com.pk.bingwallpaperpro.services.wallpaper.WallpaperUpdate;
import com.pk.bingwallpaperpro.services.workers.MyWorkManager;
import com.pk.bingwallpaperpro.services.workers.WallpaperUpdateWorker;
import com.pk.bingwallpaperpro.standin.StandInServer;
import com.pk.bingwallpaperpro.ui.SettingsActivity;
import com.pk.bingwallpaperpro.util.DBWOptions;
import com.pk.bingwallpaperpro.util.ImageManipulation;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BackgroundUpdateTest {
    Application app;
    DBWOptions options;

    @Before
    public void setUp() throws Exception {
        StandInServer.route();
        Waits.freshWorkManager();
        app = RuntimeEnvironment.getApplication();
        options = new DBWOptions(app);
        // en-US under CC is the starting market and the label the saved file is checked under.
        app.getSharedPreferences("DailyBingWallpaper", Context.MODE_PRIVATE).edit().putString("CC", "en-US").commit();
    }

    void runWorker() throws Exception {
        // OneTimeWorkRequest.from tags the request with the worker's class name, which
        // theLegacyJobRunsTheUpdate uses to find the job's run.
        OneTimeWorkRequest request = OneTimeWorkRequest.from(WallpaperUpdateWorker.class);
        WorkManager.getInstance(app).enqueue(request);
        until(() -> {
            try {
                // Finished covers succeeded, failed and cancelled alike; a failed lookup becomes a
                // test failure.
                return WorkManager.getInstance(app).getWorkInfoById(request.getId()).get().getState().isFinished();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    Bitmap wallpaper(int which) {
        // FLAG_SYSTEM reads the home screen and FLAG_LOCK the lock screen; the auto-update-off
        // test expects null when nothing was set.
        return shadowOf(WallpaperManager.getInstance(app)).getBitmap(which);
    }

    List<String> notificationTitles() {
        List<String> titles = new ArrayList<>();
        for (Notification n : shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
            titles.add(n.extras.getString(Notification.EXTRA_TITLE));
        }
        return titles;
    }

    /**
     * The update's image is checked under the next UTC day, in yyyyMMdd as the file names use.
     */
    static String tomorrow() {
        return LocalDate.now(ZoneOffset.UTC).plusDays(1).format(DateTimeFormatter.BASIC_ISO_DATE);
    }

    @Test
    public void appliesTheImageToBothScreensNotifiesToastsSavesAndThenRestsForTheDay() throws Exception {
        // With smart update off the second run has no other market to move to and must do nothing.
        options.setsmart(false);
        runWorker();
        Bitmap home = wallpaper(WallpaperManager.FLAG_SYSTEM);
        // Portrait mode is left as stored, so the home screen gets a 1080 by 1920 bitmap.
        assertEquals(1080, home.getWidth());
        assertEquals(1920, home.getHeight());
        assertNotNull(wallpaper(WallpaperManager.FLAG_LOCK));
        assertTrue(notificationTitles().contains("Wallpaper Updated"));
        assertTrue(notificationTitles().contains("Wallpaper Downloaded"));
        assertEquals("Wallpaper Updated and Downloaded", ShadowToast.getTextOfLatestToast());
        assertTrue(ImageManipulation.file_exists(tomorrow(), "en-US"));
        // The stored date matches the image's, and the rerun below must then post and toast
        // nothing.
        assertEquals(tomorrow(), options.gettodayswallpaperdate());

        // The count taken before the rerun shows it adds no notification; ShadowToast.reset makes
        // zero toasts an exact check.
        int notices = notificationTitles().size();
        ShadowToast.reset();
        runWorker();
        assertEquals(notices, notificationTitles().size());
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void landscapeBlurAndDarkenShapeTheHomeScreenAndTheLockScreenGetsThePlainPortrait() throws Exception {
        options.setsmart(false);
        // Landscape home screen with blur and darken; the lock screen still gets the plain
        // portrait crop.
        options.setportrait(false);
        options.setblur(true);
        options.setdarken(true);
        runWorker();
        Bitmap home = wallpaper(WallpaperManager.FLAG_SYSTEM);
        Bitmap lock = wallpaper(WallpaperManager.FLAG_LOCK);
        assertEquals(1920, home.getWidth());
        assertEquals(1080, lock.getWidth());
        int homeCentre = home.getPixel(960, 540), lockCentre = lock.getPixel(540, 960);
        // Darkening: the home centre's blue channel must stay under three quarters of the lock
        // centre's.
        assertTrue((homeCentre & 0xff) < (lockCentre & 0xff) * 3 / 4);
        // the lighter middle third of the image: blurred, its edge mixes both colours
        int lockOutside = lock.getPixel(300, 960);
        // x=640 of 1920 is a third of the way across, the border of the lighter middle; blurred,
        // it must lie strictly between the outside and centre levels, each halved as the darkened
        // home screen is, with a margin of 2.
        int homeEdge = home.getPixel(640, 540) & 0xff;
        assertTrue(homeEdge > (lockOutside & 0xff) / 2 + 2 && homeEdge < (lockCentre & 0xff) / 2 - 2);
    }

    @Test
    public void withAutoUpdateOffItOnlyNotifiesWithThePicture() throws Exception {
        // With both auto update and auto download off, the home screen stays unset and exactly one
        // notification is posted, titled with the app name and carrying the picture.
        options.setautoupdate(false);
        options.setautodownload(false);
        runWorker();
        assertNull(wallpaper(WallpaperManager.FLAG_SYSTEM));
        List<Notification> posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals(app.getString(R.string.app_name), posted.get(0).extras.getString(Notification.EXTRA_TITLE));
        assertNotNull(posted.get(0).extras.getParcelable(Notification.EXTRA_PICTURE));
    }

    @Test
    public void smartUpdatePicksALaterMarketWithAnotherImage() throws Exception {
        // Smart update stays as stored; the second run must move on to zh-CN and set a different
        // image, told apart by the info string and the centre pixel.
        runWorker();
        String first = options.gettodayswallpaperinfo();
        int firstCentre = wallpaper(WallpaperManager.FLAG_SYSTEM).getPixel(540, 960);
        runWorker();
        assertEquals("zh-CN", options.gettodayswallpapermkt());
        assertNotEquals(first, options.gettodayswallpaperinfo());
        assertNotEquals(firstCentre, wallpaper(WallpaperManager.FLAG_SYSTEM).getPixel(540, 960));
    }

    @Test
    public void settingsStoreEachOptionAndScheduleTheWorkOrTheLegacyJob() throws Exception {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // ids and stored pair up by index: each switch must start equal to its option and still
        // match after being flipped.
        int[] ids = {R.id.smartupdate, R.id.portrait, R.id.applyblur, R.id.applydarken, R.id.autodownload,
                R.id.allregiondownload, R.id.pushnotification, R.id.toastnotification, R.id.homescreen,
                R.id.lockscreen, R.id.overwifi, R.id.toasthomescreen, R.id.toastwalldown, R.id.maxresswitch,
                R.id.showportraitswitch};
        BooleanSupplier[] stored = {options::issmart, options::portraitmode, options::isblur, options::darken,
                options::autodownload, options::isallregiondownload, options::pushnotification,
                options::toastnotification, options::homescreenupdate, options::lockscreenupdate,
                options::overwifionly, options::toastonupdate, options::toastondownload,
                () -> options.maxResolution().equals("full"), options::getShowPortrait};
        for (int i = 0; i < ids.length; i++) {
            CompoundButton box = settings.findViewById(ids[i]);
            assertEquals(box.isChecked(), stored[i].getAsBoolean());
            box.setChecked(!box.isChecked());
            assertEquals(box.isChecked(), stored[i].getAsBoolean());
        }

        CompoundButton autoupdate = settings.findViewById(R.id.autoupdatewallpaper);
        autoupdate.setChecked(false);
        assertFalse(options.autoupdate());
        // A newly built SettingsActivity reads auto update as off and disables the legacy switch.
        assertFalse(Robolectric.buildActivity(SettingsActivity.class).setup().get().findViewById(R.id.legacyscreen).isEnabled());
        assertFalse(MyWorkManager.isScheduled(app));
        autoupdate.setChecked(true);
        Waits.until(() -> true);
        assertEquals("Background service enabled", ShadowToast.getTextOfLatestToast());
        // The work must be under the unique name with a three-hour interval, read from the work
        // database on a one-thread executor.
        WorkInfo work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("bing_wallpaper_worker1156").get().get(0);
        assertEquals(TimeUnit.HOURS.toMillis(3), (long) Executors.newSingleThreadExecutor().submit(() -> WorkManagerImpl
                .getInstance(app).getWorkDatabase().workSpecDao().getWorkSpec(work.getId().toString()).intervalDuration).get());

        JobScheduler jobs = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        CompoundButton legacy = settings.findViewById(R.id.legacyscreen);
        // Turning legacy on schedules job 24 and drops the work; turning it off cancels the job
        // and schedules the work again.
        legacy.setChecked(true);
        assertTrue(options.islegacy());
        assertNotNull(jobs.getPendingJob(24));
        assertFalse(MyWorkManager.isScheduled(app));
        legacy.setChecked(false);
        assertNull(jobs.getPendingJob(24));
        assertTrue(MyWorkManager.isScheduled(app));
    }

    @Test
    public void theLegacyJobRunsTheUpdate() {
        // onStartJob must return false, the job being done once it hands off; WallpaperUpdate
        // never reads the null parameters.
        WallpaperUpdate job = Robolectric.setupService(WallpaperUpdate.class);
        assertFalse(job.onStartJob(null));
        // the whole run, to its last toast, ends inside this test
        until(() -> {
            try {
                List<WorkInfo> runs = WorkManager.getInstance(app).getWorkInfosByTag(WallpaperUpdateWorker.class.getName()).get();
                // The run is found by the tag from the worker's class name, the only handle the
                // job's request leaves.
                return !runs.isEmpty() && runs.get(0).getState().isFinished();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        assertNotNull(wallpaper(WallpaperManager.FLAG_SYSTEM));
        assertTrue(notificationTitles().contains("Wallpaper Updated"));
    }
}
