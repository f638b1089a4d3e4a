/*
 * Calls the image helpers directly. It checks ImageURL_Manip's suffix rules for the sizes
 * requested from a base image address, ImageManipulation's portrait crop, blur and darken, which
 * read their values from DBWOptions, and the rule that save_image writes a file once. Test bitmaps
 * come from halves: its red and blue boundary puts the crop position and the spread of the blur at
 * known pixels.
 */
package com.pk.bingwallpaperpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;

import com.pk.bingwallpaperpro.util.DBWOptions;
import com.pk.bingwallpaperpro.util.ImageManipulation;
import com.pk.bingwallpaperpro.util.ImageURL_Manip;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageRulesTest {
    static final String BASE = "https://www.bing.com/th?id=OHR.RedPanda_EN-US";
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * Robolectric gives each test a new Application, so settings written through options do not
     * carry into another test.
     */
    final DBWOptions options = new DBWOptions(app);

    /** Red on the left half, blue on the right. */
    static Bitmap halves(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        Canvas right = new Canvas(bitmap);
        // The clip limits drawColor to the right half. With an odd width the red half is the
        // smaller one, e.g. width 41 gives 20 red and 21 blue columns.
        right.clipRect(width / 2, 0, width, height);
        right.drawColor(Color.BLUE);
        return bitmap;
    }

    @Test
    public void urlRulesNameTheArchivesFiles() {
        assertEquals(BASE + "_1920x1080.jpg", ImageURL_Manip.get_update_res(BASE));
        assertEquals(BASE + "_1080x1920.jpg", ImageURL_Manip.get_portrait_url(BASE));
        assertEquals(BASE + "_480x800.jpg", ImageURL_Manip.get_recycler_res(BASE, true));
        assertEquals(BASE + "_800x480.jpg", ImageURL_Manip.get_recycler_res(BASE, false));
        String archiveUrl = BASE + "_1920x1080.jpg&rf=LaDigue_1920x1080.jpg&pid=hp";
        // By default get_download_res returns an archive address unchanged, including its &rf= and
        // &pid= parts.
        assertEquals(archiveUrl, ImageURL_Manip.get_download_res(app, archiveUrl));
        options.setMaxResolution("full");
        // With the maximum resolution set to "full", the address is cut back to its base plus
        // _UHD.jpg. This holds both for an archive address and for a plain 1920x1080 one.
        assertEquals(BASE + "_UHD.jpg", ImageURL_Manip.get_download_res(app, archiveUrl));
        assertEquals(BASE + "_UHD.jpg", ImageURL_Manip.get_download_res(app, ImageURL_Manip.get_update_res(BASE)));
        // date_for_me turns yyyyMMdd into dd MMM yyyy, e.g. 20260307 into 07 Mar 2026.
        assertEquals("07 Mar 2026", ImageURL_Manip.date_for_me("20260307"));
    }

    @Test
    public void portraitIsTheCentreWithTheDisplaysShapeAtItsSize() {
        options.put_display(720, 1280);
        ImageManipulation images = new ImageManipulation(app);
        // From 1920x1080 the 720:1280 slice is 1080*720/1280 ≈ 608 wide, centred on x=960. It
        // spans both halves, so after scaling its left edge is red and its right edge blue.
        Bitmap portrait = images.scale_portrait(halves(1920, 1080));
        assertEquals(720, portrait.getWidth());
        assertEquals(1280, portrait.getHeight());
        assertEquals(Color.RED, portrait.getPixel(10, 640));
        assertEquals(Color.BLUE, portrait.getPixel(710, 640));
        // A source taller than the display's shape still comes out 720 wide, with its left part
        // red.
        Bitmap tall = images.scale_portrait(halves(400, 2000));
        assertEquals(720, tall.getWidth());
        assertEquals(Color.RED, tall.getPixel(10, 640));
    }

    @Test
    public void blurSpreadsEdgesByTheStoredRadiusAndDarkenDividesByTheStoredValue() {
        // With radius 4, columns five away from the boundary between columns 19 and 20 stay pure
        // (15 red, 24 blue), while column 19 picks up both colours.
        options.setblurradius(4);
        Bitmap source = halves(40, 10);
        Bitmap blurred = new ImageManipulation(app).blur(source);
        // The source is still pure red at column 19, so blur returned a new bitmap and left its
        // input as it was.
        assertEquals(Color.RED, source.getPixel(19, 5));
        assertEquals(Color.RED, blurred.getPixel(15, 5));
        assertEquals(Color.BLUE, blurred.getPixel(24, 5));
        int mixed = blurred.getPixel(19, 5);
        assertTrue(Color.red(mixed) > 0 && Color.blue(mixed) > 0);

        options.setdarkenvalue(4);
        Bitmap darkened = new ImageManipulation(app).darkenBitMap(source);
        // darkenBitMap changes the bitmap it is given and returns that same bitmap.
        assertSame(source, darkened);
        // With value 4, each channel is divided with integer division, so 255/4 gives 63.
        assertEquals(Color.rgb(63, 0, 0), darkened.getPixel(0, 0));
        assertEquals(Color.rgb(0, 0, 63), darkened.getPixel(39, 0));
    }

    @Test
    public void aSavedImageIsWrittenOnce() {
        assertFalse(ImageManipulation.file_exists("20261217", "en-US"));
        String path = ImageManipulation.save_image("20261217", halves(64, 36), "en-US");
        assertEquals(64, BitmapFactory.decodeFile(path).getWidth());
        assertTrue(ImageManipulation.file_exists("20261217", "en-US"));
        // Once a file exists for that date and market, a second save writes nothing and returns
        // null.
        assertNull(ImageManipulation.save_image("20261217", halves(64, 36), "en-US"));
    }
}
