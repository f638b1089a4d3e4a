package com.pk.bingwallpaperpro.util;

import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Builds the file URLs of an image from its base. The archive names each file base + "_" + size
 * + ".jpg", for example base_1920x1080.jpg or base_UHD.jpg.
 */
public class ImageURL_Manip {

    public static String get_update_res(String base) {
        return base + "_1920x1080.jpg";
    }

    public static String get_portrait_url(String base) {
        return base + "_1080x1920.jpg";
    }

    public static String get_recycler_res(String base, boolean portrait) {
        return base + (portrait ? "_480x800.jpg" : "_800x480.jpg");
    }

    /**
     * The UHD file of the same image when the maximum resolution is "full", else the URL as
     * given. The URL may be a file of any size, with the archive's query after it.
     */
    public static String get_download_res(Context context, String imageUrl) {
        if (!new DBWOptions(context).maxResolution().equals("full")) {
            return imageUrl;
        }
        return imageUrl.replaceFirst("_(\\d+x\\d+|UHD)\\.jpg.*$", "") + "_UHD.jpg";
    }

    /**
     * yyyyMMdd as "17 Dec 2026". A string of another form is returned as it is.
     */
    public static String date_for_me(String datestring) {
        try {
            return new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH)
                    .format(new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH).parse(datestring));
        } catch (ParseException e) {
            return datestring;
        }
    }
}
