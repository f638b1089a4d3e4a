/*
 * Drives the archive, tag and tag-list screens under Robolectric with native graphics, with
 * StandInServer.route() called before each test. Each test walks from a list to the preview a row
 * opens and saves two different wallpapers through it, checking that a second save of the same one
 * is refused and that the file lands under the intent's date and the stored market. Waits.until
 * polls for results because the screens load and page on background tasks, and the list helpers
 * force layouts so rows exist as child views.
 */
package com.pk.bingwallpaperpro;

import static com.pk.bingwallpaperpro.Waits.until;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pk.bingwallpaperpro.standin.StandInServer;
import com.pk.bingwallpaperpro.ui.ListByTagActivity;
import com.pk.bingwallpaperpro.ui.TagViewActivity;
import com.pk.bingwallpaperpro.ui.WallpaperArchiveActivity;
import com.pk.bingwallpaperpro.ui.WallpaperPreviewActivity;
import com.pk.bingwallpaperpro.util.Constant;
import com.pk.bingwallpaperpro.util.DBWOptions;
import com.pk.bingwallpaperpro.util.ImageManipulation;
import com.pk.bingwallpaperpro.util.ImageURL_Manip;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.List;

import me.gujun.android.taggroup.TagGroup;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ArchiveAndTagsTest {

    /**
     * Each test starts with StandInServer's routing in place before any screen is built.
     */
    @Before
    public void route() throws Exception {
        StandInServer.route();
    }

    /**
     * The index counts laid-out child rows, not adapter positions, so it only reaches rows
     * currently on screen.
     */
    static String caption(RecyclerView list, int child) {
        return ((TextView) list.getChildAt(child).findViewById(R.id.info_text)).getText().toString();
    }

    /**
     * Scrolls to the last adapter position, lays the list out so the rows there exist, then
     * reports a drag followed by idle through the private setScrollState, so scroll listeners see
     * a finished scroll and can ask for the next page.
     */
    static void scrollToTheEnd(RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        list.measure(0, 0);
        list.layout(0, 0, list.getWidth(), list.getHeight());
        for (int state : new int[]{RecyclerView.SCROLL_STATE_DRAGGING, RecyclerView.SCROLL_STATE_IDLE}) {
            ReflectionHelpers.callInstanceMethod(list, "setScrollState", ClassParameter.from(int.class, state));
        }
    }

    /** Saves the wallpaper that the intent opens, twice, and gives the date that it was sent. */
    static String saveTwice(Intent intent) {
        // Storage permission is granted first so the save can write to the pictures folder.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        View save = WallpaperPreviewActivityTest.open(intent).findViewById(R.id.floatingActionButton);
        save.performClick();
        // The first click writes the file; the second finds it already there, since save_image
        // returns null for an existing file.
        assertEquals("Image Saved!", ShadowToast.getTextOfLatestToast());
        save.performClick();
        assertEquals("Image Already Saved!", ShadowToast.getTextOfLatestToast());
        // The saved file is looked up by the intent's date and the label DBWOptions.getcountry()
        // gives.
        assertTrue(ImageManipulation.file_exists(intent.getStringExtra("date"), new DBWOptions(RuntimeEnvironment.getApplication()).getcountry()));
        return intent.getStringExtra("date");
    }

    @Test
    public void archiveShowsTheStoredRegionAnotherChosenInItsDialogAndTheNextPage() {
        // en-GB under CC sets the archive's starting market, so captions begin with U.K.
        RuntimeEnvironment.getApplication().getSharedPreferences("DailyBingWallpaper", Context.MODE_PRIVATE)
                .edit().putString("CC", "en-GB").commit();
        // with no network the page fails with a message, and the end of the list asks for it again
        String serviceUrl = Constant.service_url;
        // The service URL points at an unreachable host so the first page fails, and finally
        // restores it so the retry and later tests use the usual one.
        Constant.service_url = "https://offline.example/api/v1/";
        WallpaperArchiveActivity archive = Robolectric.buildActivity(WallpaperArchiveActivity.class).setup().get();
        RecyclerView list = archive.findViewById(R.id.rcWallpapers);
        try {
            until(() -> ShadowToast.getTextOfLatestToast() != null);
        } finally {
            Constant.service_url = serviceUrl;
        }
        // The toast carries the exception text, which names the host, and no rows were added.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("offline.example"));
        assertEquals(0, list.getAdapter().getItemCount());
        // Reaching the end retries the failed page, which now loads 100 rows.
        scrollToTheEnd(list);
        until(() -> list.getAdapter().getItemCount() == 100 && list.getChildCount() > 0);
        // Today's UTC date in yyyyMMdd, turned by date_for_me into the dd MMM yyyy form the
        // caption uses after the market name.
        String today = ImageURL_Manip.date_for_me(LocalDate.now(ZoneOffset.UTC).format(DateTimeFormatter.BASIC_ISO_DATE));
        assertTrue(caption(list, 0), caption(list, 0).startsWith("[U.K. " + today + "] "));

        archive.findViewById(R.id.clistbtn).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Item 7 of the market dialog is Japan; choosing it must reload the list with Japan
        // captions and store ja-JP under CC.
        shadowOf(dialog).clickOnItem(7);
        until(() -> list.getAdapter().getItemCount() == 100 && list.getChildCount() > 0
                && caption(list, 0).startsWith("[Japan "));
        assertTrue(caption(list, 0), caption(list, 0).startsWith("[Japan " + today + "] "));
        assertEquals("ja-JP", RuntimeEnvironment.getApplication()
                .getSharedPreferences("DailyBingWallpaper", Context.MODE_PRIVATE).getString("CC", ""));

        // Paging on from the end adds the next rows, bringing the count from 100 to 150.
        scrollToTheEnd(list);
        until(() -> list.getAdapter().getItemCount() == 150);

        // Back at the top with a fresh layout, so child 0 is the first row again.
        list.scrollToPosition(0);
        list.measure(0, 0);
        list.layout(0, 0, list.getWidth(), list.getHeight());
        list.getChildAt(0).findViewById(R.id.wall_im).performClick();
        Intent intent = shadowOf(archive).getNextStartedActivity();
        // The archive marks its preview intent with a true tag flag, and its url is a thumbnail id
        // for the ja-JP market.
        assertTrue(intent.getBooleanExtra("tag", false));
        assertTrue(intent.getStringExtra("url").matches("https://www\\.bing\\.com/th\\?id=OHR\\.[A-Za-z]+_JA-JP"));
        String first = saveTwice(intent);
        list.getChildAt(1).findViewById(R.id.wall_im).performClick();
        // The second row must save under another date than the first, so two separate files exist.
        assertNotEquals(first, saveTwice(shadowOf(archive).getNextStartedActivity()));
    }

    @Test
    public void tagsShowTheLabelsAndALabelListsExactlyItsWallpapers() {
        TagViewActivity tags = Robolectric.buildActivity(TagViewActivity.class).setup().get();
        TagGroup group = tags.findViewById(R.id.tag_group);
        // The labels arrive from a background load, and their order must match the reply's.
        until(() -> group.getTags().length > 0);
        assertArrayEquals(new String[]{"Nature", "Desert", "City", "Ocean", "Animals"}, group.getTags());

        // Child 4 is the fifth label, Animals, which must be passed on under the tag extra.
        group.getChildAt(4).performClick();
        Intent intent = shadowOf(tags).getNextStartedActivity();
        assertEquals("Animals", intent.getStringExtra("tag"));
        Activity animals = Robolectric.buildActivity(ListByTagActivity.class, intent).setup().get();
        RecyclerView list = animals.findViewById(R.id.rcWallpapers);
        // Every laid-out row must carry one of the two Animals titles, so no wallpaper of another
        // label appears.
        until(() -> list.getAdapter().getItemCount() > 0 && list.getChildCount() > 0);
        List<String> titles = Arrays.asList("Winter watch", "Treetop nap");
        for (int i = 0; i < list.getChildCount(); i++) {
            assertTrue(caption(list, i), titles.contains(caption(list, i)));
        }

        list.getChildAt(0).findViewById(R.id.wall_im).performClick();
        Intent preview = shadowOf(animals).getNextStartedActivity();
        assertEquals(WallpaperPreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertTrue(preview.getStringExtra("url").startsWith("https://www.bing.com/th?id=OHR."));
        String first = saveTwice(preview);
        // After scrolling to the end, the last laid-out row is a different wallpaper, so its save
        // must give another date than the first.
        scrollToTheEnd(list);
        list.getChildAt(list.getChildCount() - 1).findViewById(R.id.wall_im).performClick();
        assertNotEquals(first, saveTwice(shadowOf(animals).getNextStartedActivity()));
    }
}
