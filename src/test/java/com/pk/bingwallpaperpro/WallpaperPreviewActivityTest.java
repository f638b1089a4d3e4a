/*
 * Exercises WallpaperPreviewActivity, started either from the intent that a tap on Home's first
 * row sends or from the one inside the update notification. open waits until the image view is
 * visible and holds a drawable. shown then reads the displayed bitmap, and downloaded reads only
 * the size of the file at Helper's current wallpaper path. The tests cover the download and its
 * reload in the other orientation, blur and darken with undo, setting the home and lock
 * wallpapers, saving with and without storage permission, the button labels, and the share, info
 * and open-with intents. StandInServer.route runs before each test.
 */
package com.pk.bingwallpaperpro;

import static com.pk.bingwallpaperpro.Waits.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pk.bingwallpaperpro.livewallpaper.LiveWallpaperActivity;
import com.pk.bingwallpaperpro.services.NotificationService;
import com.pk.bingwallpaperpro.standin.StandInServer;
import com.pk.bingwallpaperpro.ui.HomeActivity;
import com.pk.bingwallpaperpro.ui.WallpaperPreviewActivity;
import com.pk.bingwallpaperpro.util.Helper;
import com.pk.bingwallpaperpro.util.ImageManipulation;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperPreviewActivityTest {

    @Before
    public void route() throws Exception {
        StandInServer.route();
    }

    /** The intent that a tap on Home's first row sends. */
    static Intent fromHome() {
        HomeActivity home = HomeActivityTest.startHome("en-US");
        RecyclerView list = home.findViewById(R.id.my_recycler_view);
        list.getChildAt(0).findViewById(R.id.wall_im).performClick();
        // Robolectric records the started intent without launching it, so open can build the
        // preview from it separately.
        return shadowOf(home).getNextStartedActivity();
    }

    static WallpaperPreviewActivity open(Intent intent) {
        WallpaperPreviewActivity preview = Robolectric.buildActivity(WallpaperPreviewActivity.class, intent).setup().get();
        ImageView img = preview.findViewById(R.id.img);
        // Both conditions are needed because shown casts the drawable and would fail on null.
        until(() -> img.getVisibility() == View.VISIBLE && img.getDrawable() != null);
        return preview;
    }

    static Bitmap shown(WallpaperPreviewActivity preview) {
        return ((BitmapDrawable) ((ImageView) preview.findViewById(R.id.img)).getDrawable()).getBitmap();
    }

    static BitmapFactory.Options downloaded(WallpaperPreviewActivity preview) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // inJustDecodeBounds fills outWidth and outHeight without decoding any pixels; decodeFile
        // itself returns null in this mode.
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(Helper.getInstance().currentWallPath(preview), bounds);
        return bounds;
    }

    @Test
    public void downloadsTheImageAndReloadsItInTheOtherOrientation() {
        WallpaperPreviewActivity preview = open(fromHome());
        // The first load is landscape: the file is 1920 wide and is shown wider than the screen.
        assertEquals(1920, downloaded(preview).outWidth);
        int screenWidth = preview.getResources().getDisplayMetrics().widthPixels;
        assertTrue(shown(preview).getWidth() > screenWidth);

        // Pressing pl switches orientation. The file is then 1080x1920, and the shown bitmap is
        // exactly as wide as the screen.
        preview.findViewById(R.id.pl).performClick();
        until(() -> shown(preview).getWidth() == screenWidth);
        assertEquals(1080, downloaded(preview).outWidth);
        assertEquals(1920, downloaded(preview).outHeight);

        // a screen left before its image has loaded hears nothing more of its download
        ReflectionHelpers.setStaticField(WallpaperPreviewActivity.class, "bitmap", null);
        // create then destroy, with no start, leaves this screen's download running after the
        // screen is gone.
        Robolectric.buildActivity(WallpaperPreviewActivity.class, preview.getIntent()).create().destroy();
        // A thread named "fetch" that is not inside getTask, the pool's wait for more work, is
        // still busy. The wait ends once none are busy, so the static field below has seen
        // whatever that download delivers.
        until(() -> Thread.getAllStackTraces().entrySet().stream().noneMatch(t -> t.getKey().getName().equals("fetch")
                && Arrays.stream(t.getValue()).noneMatch(frame -> frame.getMethodName().equals("getTask"))));
        assertNull(ReflectionHelpers.getStaticField(WallpaperPreviewActivity.class, "bitmap"));
    }

    /**
     * The qualifiers make the screen 1000x1100 dp at mdpi, where one dp is one pixel; the size
     * checks at the end rely on this.
     */
    @Test
    @Config(qualifiers = "w1000dp-h1100dp-mdpi")
    public void blurAndDarkenApplyAndUndo() {
        // Static fields outlive a single screen, so wp is nulled before a screen is built whose
        // image is not expected to arrive.
        ReflectionHelpers.setStaticField(WallpaperPreviewActivity.class, "wp", null);
        Intent missing = fromHome().putExtra("url", "https://www.bing.com/th?id=OHR.Missing_EN-US");
        // Pressing blur before the image has loaded must only raise a toast.
        WallpaperPreviewActivity loading = Robolectric.buildActivity(WallpaperPreviewActivity.class, missing).setup().get();
        loading.findViewById(R.id.blur).performClick();
        assertEquals("Image not fully loaded", ShadowToast.getTextOfLatestToast());

        WallpaperPreviewActivity preview = open(fromHome());
        Bitmap plain = shown(preview);
        // A pixel a third of the way across, at mid-height, serves as the blur probe. It must
        // change after the first press and come back exactly after the second, which shows that
        // the second press undoes the blur.
        int x = plain.getWidth() / 3, y = plain.getHeight() / 2;
        int edge = plain.getPixel(x, y);
        preview.findViewById(R.id.blur).performClick();
        assertEquals("Applied Blur", ShadowToast.getTextOfLatestToast());
        assertNotEquals(edge, shown(preview).getPixel(x, y));
        preview.findViewById(R.id.blur).performClick();
        assertEquals(edge, shown(preview).getPixel(x, y));

        int centre = plain.getPixel(plain.getWidth() / 2, y);
        preview.findViewById(R.id.darken).performClick();
        assertEquals("Made Darker", ShadowToast.getTextOfLatestToast());
        // & 0xff takes the blue channel of the ARGB int, which darkening must lower at the centre.
        assertTrue((shown(preview).getPixel(plain.getWidth() / 2, y) & 0xff) < (centre & 0xff));
        preview.findViewById(R.id.darken).performClick();
        Bitmap undone = shown(preview);
        assertEquals(centre, undone.getPixel(undone.getWidth() / 2, undone.getHeight() / 2));
        // the 1920x1080 image, a little shorter than the screen, fills its height in proportion
        assertEquals(1100, undone.getHeight());
        // 1100*1920/1080 is 1955 in integer arithmetic; the delta of 1 allows 1956 from rounding.
        assertEquals(1100 * 1920 / 1080, undone.getWidth(), 1);
    }

    @Test
    public void bottomNavigationSetsHomeAndLockScreenAndOpensTheLiveWallpaper() {
        WallpaperPreviewActivity preview = open(fromHome());
        BottomNavigationView navigation = preview.findViewById(R.id.btm_navigation);
        WallpaperManager wallpapers = WallpaperManager.getInstance(preview);
        // performIdentifierAction selects the item as a tap would. Setting the wallpaper ends
        // later with a "Success!" toast, hence the wait.
        navigation.getMenu().performIdentifierAction(R.id.menu_set_wallpaper, 0);
        until(() -> "Success!".equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM));

        // The reset keeps the next wait from matching the earlier "Success!" toast.
        ShadowToast.reset();
        navigation.getMenu().performIdentifierAction(R.id.menu_set_wallpaper_lockscreen, 0);
        until(() -> "Success!".equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_LOCK));

        // The live item only starts LiveWallpaperActivity and shows no toast to wait for.
        navigation.getMenu().performIdentifierAction(R.id.menu_set_wallpaper_live, 0);
        assertEquals(LiveWallpaperActivity.class.getName(),
                shadowOf(preview).getNextStartedActivity().getComponent().getClassName());

        // Setting home again must give home a new wallpaper id and leave the lock id as it was.
        int home = wallpapers.getWallpaperId(WallpaperManager.FLAG_SYSTEM), lock = wallpapers.getWallpaperId(WallpaperManager.FLAG_LOCK);
        ShadowToast.reset();
        navigation.getMenu().performIdentifierAction(R.id.menu_set_wallpaper, 0);
        until(() -> "Success!".equals(ShadowToast.getTextOfLatestToast()));
        assertNotEquals(home, wallpapers.getWallpaperId(WallpaperManager.FLAG_SYSTEM));
        assertEquals(lock, wallpapers.getWallpaperId(WallpaperManager.FLAG_LOCK));
    }

    @Test
    public void theUpdateNoticeOpensTodaysImageOfTheStoredMarketToSetAndSave() {
        WallpaperPreviewActivity fromHome = open(fromHome());
        // The corner pixel works as a fingerprint: the screen opened from the notification must
        // show the same image as the one opened from Home.
        int homeCorner = shown(fromHome).getPixel(0, 0);
        fromHome.onBackPressed();
        NotificationService notice = new NotificationService(RuntimeEnvironment.getApplication());
        notice.setTextTitle("Wallpaper Updated");
        notice.show();
        List<Notification> posted = shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        // Takes the newest notification's content PendingIntent and reads the intent it wraps
        // without sending it.
        Intent intent = shadowOf(posted.get(posted.size() - 1).contentIntent).getSavedIntent();

        WallpaperPreviewActivity preview = open(intent);
        assertEquals(homeCorner, shown(preview).getPixel(0, 0));
        BottomNavigationView navigation = preview.findViewById(R.id.btm_navigation);
        navigation.getMenu().performIdentifierAction(R.id.menu_set_wallpaper, 0);
        until(() -> "Success!".equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(shadowOf(WallpaperManager.getInstance(preview)).getBitmap(WallpaperManager.FLAG_SYSTEM));

        // With permission granted the save succeeds; the file is named by today's UTC date and the
        // "Worldwide" market.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        preview.findViewById(R.id.floatingActionButton).performClick();
        assertEquals("Image Saved!", ShadowToast.getTextOfLatestToast());
        assertTrue(ImageManipulation.file_exists(LocalDate.now(ZoneOffset.UTC).format(DateTimeFormatter.BASIC_ISO_DATE), "Worldwide"));
    }

    @Test
    public void savesOnceWithStoragePermissionAndOffersItToASetAsApp() {
        WallpaperPreviewActivity preview = open(fromHome());
        View save = preview.findViewById(R.id.floatingActionButton);
        save.performClick();
        // Without write permission, saving only asks for storage access.
        assertEquals("Allow Storage Access from Settings!", ShadowToast.getTextOfLatestToast());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        save.performClick();
        assertEquals("Image Saved!", ShadowToast.getTextOfLatestToast());
        // After the save, the screen starts ACTION_ATTACH_DATA for the saved file; decoding its
        // path shows it is a readable image.
        Intent setAs = shadowOf(preview).getNextStartedActivity();
        assertEquals(Intent.ACTION_ATTACH_DATA, setAs.getAction());
        assertTrue(BitmapFactory.decodeFile(setAs.getData().getPath()).getWidth() > 0);
        save.performClick();
        // A third press finds the file already present and does not save again.
        assertEquals("Image Already Saved!", ShadowToast.getTextOfLatestToast());
    }

    static Bitmap screenshot(WallpaperPreviewActivity preview) {
        View screen = preview.getWindow().getDecorView();
        // Draws the whole decor view into a bitmap of the same size.
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        return shot;
    }

    @Test
    public void theLoadedImageCoversTheCountAndEachShownButtonHasItsWordBesideIt() {
        WallpaperPreviewActivity preview = open(fromHome());
        TextView count = preview.findViewById(R.id.progressCount);
        assertTrue(count.getText().length() > 0);
        Bitmap withCount = screenshot(preview);
        count.setVisibility(View.INVISIBLE);
        // Hiding the count leaves the screenshot pixel for pixel the same, so the loaded image
        // covers the count completely.
        assertTrue(withCount.sameAs(screenshot(preview)));

        // The labels are the children of expand's parent whose labelFor is set.
        ViewGroup buttons = (ViewGroup) preview.findViewById(R.id.expand).getParent();
        for (int shown = 0; shown < 2; shown++) {
            int words = 0;
            for (int i = 0; i < buttons.getChildCount(); i++) {
                View label = buttons.getChildAt(i);
                if (label.getLabelFor() != View.NO_ID) {
                    View button = preview.findViewById(label.getLabelFor());
                    assertTrue(button instanceof FloatingActionButton);
                    assertTrue(((TextView) label).getText().length() > 0);
                    assertEquals(button.getVisibility(), label.getVisibility());
                    // Each label ends at or left of its button's left edge and overlaps the button
                    // vertically.
                    assertTrue(label.getRight() <= button.getLeft() && label.getTop() < button.getBottom() && label.getBottom() > button.getTop());
                    words += label.getVisibility() == View.VISIBLE ? 1 : 0;
                }
            }
            // On the first pass, before expand is pressed, one label is visible; on the second
            // pass, after one press, eight are.
            assertEquals(shown == 0 ? 1 : 8, words);
            preview.findViewById(R.id.expand).performClick();
        }
    }

    @Test
    public void shareInfoOpenWithAndExpandSendTheirIntents() {
        WallpaperPreviewActivity preview = open(fromHome());
        View share = preview.findViewById(R.id.sharefab);
        // Share stays invisible until expand is pressed.
        assertEquals(View.INVISIBLE, share.getVisibility());
        preview.findViewById(R.id.expand).performClick();
        assertEquals(View.VISIBLE, share.getVisibility());

        share.performClick();
        Intent chooser = shadowOf(preview).getNextStartedActivity();
        // Share starts a chooser whose EXTRA_INTENT is an ACTION_SEND intent.
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        preview.findViewById(R.id.infofab).performClick();
        Intent info = shadowOf(preview).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, info.getAction());
        // Info opens a Bing search address for the image.
        assertTrue(info.getDataString().startsWith("https://www.bing.com/search?q="));

        preview.findViewById(R.id.openwith).performClick();
        // Open-with starts ACTION_ATTACH_DATA, the same action used to offer the saved file.
        assertEquals(Intent.ACTION_ATTACH_DATA, shadowOf(preview).getNextStartedActivity().getAction());
    }
}
