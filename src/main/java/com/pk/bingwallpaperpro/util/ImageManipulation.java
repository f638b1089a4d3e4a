package com.pk.bingwallpaperpro.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The image work of the wallpaper updates and the preview: portrait crop, blur, darkening, and
 * the saved copies in the pictures folder.
 */
public class ImageManipulation {
    private final DBWOptions options;

    public ImageManipulation(Context context) {
        options = new DBWOptions(context);
    }

    /**
     * The centre of the image with the display's aspect ratio, scaled to the stored display size.
     */
    public Bitmap scale_portrait(Bitmap bitmap) {
        int dw = options.get_Dw();
        int dh = options.get_Dh();
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int cw = (int) Math.min(w, (long) h * dw / dh);
        int ch = (int) Math.min(h, (long) w * dh / dw);
        Bitmap centre = Bitmap.createBitmap(bitmap, (w - cw) / 2, (h - ch) / 2, cw, ch);
        return Bitmap.createScaledBitmap(centre, dw, dh, true);
    }

    /**
     * A copy blurred with a box of the stored radius, first along the rows, then the columns.
     */
    public Bitmap blur(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int r = options.blurradius();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] rows = new int[w * h];
        for (int y = 0; y < h; y++) {
            boxBlur(pixels, rows, y * w, 1, w, r);
        }
        for (int x = 0; x < w; x++) {
            boxBlur(rows, pixels, x, w, h, r);
        }
        Bitmap blurred = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        blurred.setPixels(pixels, 0, w, 0, 0, w, h);
        return blurred;
    }

    /**
     * Averages each of n pixels, start + i * step, with its neighbours up to r away on the line.
     */
    private static void boxBlur(int[] in, int[] out, int start, int step, int n, int r) {
        long a = 0, red = 0, green = 0, blue = 0;
        int count = 0;
        for (int i = -r; i < n; i++) {
            int add = i + r;
            if (add < n) {
                int c = in[start + add * step];
                a += c >>> 24; red += (c >> 16) & 0xff; green += (c >> 8) & 0xff; blue += c & 0xff;
                count++;
            }
            int drop = i - r - 1;
            if (drop >= 0) {
                int c = in[start + drop * step];
                a -= c >>> 24; red -= (c >> 16) & 0xff; green -= (c >> 8) & 0xff; blue -= c & 0xff;
                count--;
            }
            if (i >= 0) {
                out[start + i * step] = (int) (a / count) << 24 | (int) (red / count) << 16
                        | (int) (green / count) << 8 | (int) (blue / count);
            }
        }
    }

    /**
     * Divides each colour of the given mutable bitmap by the stored darken value and returns it.
     */
    public Bitmap darkenBitMap(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int v = options.darkenvalue();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int i = 0; i < pixels.length; i++) {
            int c = pixels[i];
            pixels[i] = (c & 0xff000000) | (((c >> 16) & 0xff) / v) << 16
                    | (((c >> 8) & 0xff) / v) << 8 | (c & 0xff) / v;
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /**
     * Writes the bitmap as a JPEG named from the date and the label and returns its path, or null
     * when that file is already there or can't be written.
     */
    public static String save_image(String date, Bitmap bitmap, String label) {
        File file = image_file(date, label);
        if (file.exists()) {
            return null;
        }
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            Helper.getInstance().logException(e);
            return null;
        }
        return file.getAbsolutePath();
    }

    public static boolean file_exists(String date, String label) {
        return image_file(date, label).exists();
    }

    private static File image_file(String date, String label) {
        File folder = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), "DailyBingWallpaper");
        return new File(folder, date + "_" + label + ".jpg");
    }
}
