/*
 * Fetches the current Bing wallpaper, applies it to the home and lock screens, optionally saves it
 * to storage, and reports the outcome by notification and toast. doWork logs the trigger and calls
 * changeWallpaper. changeWallpaper reads its settings from DBWOptions and writes back the last
 * description, market and date, so later runs can tell whether the day's image was already
 * handled. With smart update on and the day already handled, it queries several regional markets
 * and moves on to the next market whose description differs, giving a different image on each run.
 */
package com.pk.bingwallpaperpro.services.workers;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.bumptech.glide.Glide;
import com.pk.bingwallpaperpro.R;
import com.pk.bingwallpaperpro.services.NotificationService;
import com.pk.bingwallpaperpro.util.Constant;
import com.pk.bingwallpaperpro.util.DBWNotify;
import com.pk.bingwallpaperpro.util.DBWOptions;
import com.pk.bingwallpaperpro.util.Helper;
import com.pk.bingwallpaperpro.util.ImageManipulation;
import com.pk.bingwallpaperpro.util.ImageURL_Manip;

import org.json.JSONArray;
import org.json.JSONObject;
import org.jsoup.Jsoup;

public class WallpaperUpdateWorker extends Worker{
    private Context context;
    public WallpaperUpdateWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
            super(context, workerParams);
            this.context=context;
        }

        @NonNull
        @Override
        public Result doWork() {
            Helper helper = Helper.getInstance();
            helper.logEvent(context, Constant.workerTriggered,helper.getDeviceInfo());
                changeWallpaper();
            return Result.success();
        }

    /**
     * Returns true on every path, including failures; the outcome is carried in set instead: 1
     * once a wallpaper is applied, plus 2 once an image is saved, so 3 means both.
     */
    private boolean changeWallpaper() {
        final Context context = getApplicationContext();
        WallpaperManager wm = WallpaperManager.getInstance(context);
        DBWOptions dbwOptions = new DBWOptions(context);
        NotificationService ns = new NotificationService(context);
        Helper helper = Helper.getInstance();
        String url="";
        String serviceUrl = dbwOptions.getserviceurl();
        // In future mode the archive index is -1, otherwise 0 for the current day; this apiURL is
        // used only by the smart update requests.
        String daysBehind = (dbwOptions.isfuture() ? "-1" : "0");
        String apiURL = "https://www.bing.com/HPImageArchive.aspx?format=js&n=1&idx=" + daysBehind;

        //this strings are used only in smart update
        String[] DOT = new String[11];
        // Market codes queried in smart update, in the order used to step from one market to the
        // next; DOT holds one description per entry at the same index.
        String[] mkt_names = {"en-AU", "pt-BR", "en-CA", "zh-CN", "fr-FR", "de-DE", "en-IN", "ja-JP", "en-US", "en-GB", "en-SG",};
        // initialize dot (Description of Today's wallpaper)
        if(dbwOptions.issmart()){
            DOT[0] = "en-AU";
            DOT[1] = "pt-BR";
            DOT[2] = "en-CA";
            DOT[3] = "zh-CN";
            DOT[4] = "fr-FR";
            DOT[5] = "de-DE";
            DOT[6] = "en-IN";
            DOT[7] = "ja-JP";
            DOT[8] = "en-US";
            DOT[9] = "en-GB";
            DOT[10] = "en-SG";
        }
        //this strings are used only in smart update. end...

        int set = 0;
        // Any exception from networking, JSON parsing, image loading or setting the wallpaper
        // jumps to the catch at the end, skipping the date save so the next run tries again; a
        // Jsoup timeout of 0 means no timeout.
        try {
            //it catches any exception happens while running code in try block
            String json = Jsoup.connect(serviceUrl)
                    .timeout(0)
                    .ignoreContentType(true)
                    .get()
                    .text();
            JSONObject obje = new JSONObject(json);
            JSONArray arr = obje.getJSONArray("images");
            // urlbase is a relative path, so the host is prefixed; get_update_res derives the
            // address used later for the home screen and the download.
            url = "https://www.bing.com" + arr.getJSONObject(0).getString("urlbase");
            String image_url = ImageURL_Manip.get_update_res(url);
            String today_wallpaper_date = arr.getJSONObject(0).getString("startdate");
            String dot = arr.getJSONObject(0).getString("copyright");
            // an entry made in db for avoiding srious multiple update downloaded
            dbwOptions.settodayswallpaperinfo(dot);
            // Same startdate as the last completed run and no smart update means there is nothing
            // to do, and this early return shows no toast.
            if (today_wallpaper_date.equals(dbwOptions.gettodayswallpaperdate()) && !dbwOptions.issmart()) {
                // if last update is today & SMART update is not activated/selected
                return true;
                // no new wallpaper is set
            }
            if (today_wallpaper_date.equals(dbwOptions.gettodayswallpaperdate()) && dbwOptions.issmart()) {
                // iF last update is today (i.e., today's wallpaper has been downloaded) and SMART update is set
                for(int city = 0; city < mkt_names.length; city++) {

                    json = Jsoup.connect(apiURL + "&mkt=" + mkt_names[city])
                            .ignoreContentType(true)
                            .get()
                            .text();
                    obje = new JSONObject(json);
                    DOT[city] = obje.getJSONArray("images").getJSONObject(0).getString("copyright");
                }
                int mktIndex = 0;
                // Blanks each description that appears again later in the list, so only the last
                // copy of each survives: A, A, B becomes empty, A, B.
                for(int city = 0; city < mkt_names.length; city++){
                    for(int city2 = city; city2 < mkt_names.length-1; city2++){
                        if(DOT[city].equals(DOT[city2+1])) {
                            DOT[city] = "";
                        }
                    }
                }
                //=====distrbution of an array of desired mkts into array of un-repeated DOTs & its corresponding mkts==========
                // a master list of DOTs where duplicates are replaced by empty strings

                for(int city = 0; city < mkt_names.length; city++){
                    // finding index of the current mkt in an array of mkt_names and saving it to mktIndex;

                    if (dbwOptions.gettodayswallpapermkt().equals(mkt_names[city])) {
                        break;
                    }else{
                        mktIndex++;
                    }
                }
                // When the stored market is the last one, index 10, the search restarts at the
                // front; for example, after en-SG, mktIndex 0 makes the loop below start at pt-BR,
                // index 1.
                if(mktIndex== 10){ // the last mkt wraps around to the first
                    mktIndex = 0;
                }
                // dot becomes the stored market's description after blanking, which is empty when
                // that text also appears in a later market.
                dot = DOT[mktIndex];  //getting un-repeated DOT from a current wallpaper mkt;
                // Picks the first later market whose description is non-empty and differs from the
                // one just stored from the service. If none qualifies, apiURL keeps no market
                // parameter and the stored info and market stay as they were.
                for(int city = mktIndex+1; city < mkt_names.length; city++){ //getting indx (loop is started from last un-repeated mkt and +1)
                    if(!dbwOptions.gettodayswallpaperinfo().equals(DOT[city]) && !DOT[city].equals("")){
                        apiURL = apiURL + "&mkt=" + mkt_names[city];
                        dbwOptions.settodayswallpaperinfo(DOT[city]);
                        dbwOptions.settodayswallpapermkt(mkt_names[city]);
                        break;
                    }
                }
                // Fetches the chosen market's image; url is replaced too, so the portrait and
                // lock-screen addresses below follow the chosen market.
                json = Jsoup.connect(apiURL)
                        .ignoreContentType(true)
                        .get()
                        .text();
                obje = new JSONObject(json);
                JSONArray smartArr = obje.getJSONArray("images");
                image_url = "https://www.bing.com" + smartArr.getJSONObject(0).getString("url");
                url = "https://www.bing.com" + smartArr.getJSONObject(0).getString("urlbase");
                helper.logEvent(getApplicationContext(), Constant.smartUpdated,helper.getDeviceInfo());
            }
            // Notify-only mode: the preview comes from the service response, not from the smart
            // market, and uses the recycler resolution in portrait or landscape form.
            if (!dbwOptions.autoupdate()) {  // IF auto update is set to OFF (only should notify wallpaper)
                if (dbwOptions.pushnotification()) { //if user wants notification
                    // it will check for potriat mode, if on  then it will use portriat images urls or else landscape
                    String not_image_url = ImageURL_Manip.get_recycler_res("https://www.bing.com" + arr.getJSONObject(0).getString("urlbase"), dbwOptions.portraitmode());
                    // submit().get() blocks this worker thread until Glide delivers the bitmap or
                    // fails with an exception.
                    Bitmap next_wallpaper = Glide.with(context).asBitmap().load(not_image_url).submit().get();
                    DBWNotify dbwNotify = new DBWNotify(context);
                    String appname = getApplicationContext().getString(R.string.app_name);
                    dbwNotify.notify(0, dbwNotify.getNotification1(appname,dot,next_wallpaper));
                }
            } else {   //else - i.e., if auto update is activated(which is by default --will set new wallpaper)
                String image_url2 = "";
                ImageManipulation imageManipulation = new ImageManipulation(context);
                Bitmap ret = null;
                if (dbwOptions.portraitmode()) {
                    image_url2 = ImageURL_Manip.get_portrait_url(url);
                    if (dbwOptions.homescreenupdate()) {
                        ret = Glide.with(context).asBitmap().load(image_url2).submit().get();
                        if (ret != null) {
                            if(dbwOptions.portraitmode()){
                                ret=imageManipulation.scale_portrait(ret);
                            }
                            if (dbwOptions.isblur()) {
                                ret=imageManipulation.blur(ret);
                            }
                            if (dbwOptions.darken()) {
                                // copy with isMutable true hands darkenBitMap a mutable ARGB_8888
                                // bitmap.
                                ret = imageManipulation.darkenBitMap(ret.copy(Bitmap.Config.ARGB_8888, true));
                            }
                            // From API 24 the FLAG_SYSTEM call limits the change to the home
                            // screen; older versions have only the single wallpaper call, with no
                            // separate lock screen target.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                                wm.setBitmap(ret,null,true, WallpaperManager.FLAG_SYSTEM);
                            }else{
                                wm.setBitmap(ret);
                            }
                            set = 1;
                        }
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // The lock screen reuses the processed home bitmap, so it is updated only
                        // when the home screen image was also fetched in this run.
                        if (dbwOptions.lockscreenupdate()){
                            // the lock screen reuses the home screen image
                            if (ret != null) {
                                wm.setBitmap(ret,null,true, WallpaperManager.FLAG_LOCK);
                                set = 1;
                            }
                        }
                    }
                } else { // if not portraitmode

                    // Landscape uses image_url, which is the smart market's image when smart
                    // update ran.
                    image_url2 = image_url;
                    if (dbwOptions.homescreenupdate()) {
                        ret = Glide.with(context).asBitmap().load(image_url2).submit().get();
                        if (ret != null) {
                            if (dbwOptions.portraitmode()) {
                                ret = imageManipulation.scale_portrait(ret);
                            }
                            if (dbwOptions.isblur()) {
                                ret = imageManipulation.blur(ret);
                            }

                            if (dbwOptions.darken()) {
                                // darken the background
                                ret = imageManipulation.darkenBitMap(ret.copy(Bitmap.Config.ARGB_8888, true));
                            }
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                                wm.setBitmap(ret,null,true, WallpaperManager.FLAG_SYSTEM);
                            }else {
                                wm.setBitmap(ret);
                            }
                            set = 1;
                        }
                    }
                    // The lock screen gets a freshly loaded portrait image, without blur or
                    // darkening, and only on API 24 or later.
                    if (dbwOptions.lockscreenupdate()) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            // the lock screen gets the portrait image
                            image_url2 = ImageURL_Manip.get_portrait_url(url);
                            ret = Glide.with(context).asBitmap().load(image_url2).submit().get();
                            if (ret != null) {
                                wm.setBitmap(ret,null,true, WallpaperManager.FLAG_LOCK);
                            }
                            set = 1;
                        }
                    }
                }
                // The notification and the wallpaperUpdated event follow only when a wallpaper was
                // applied and notifications are enabled.
                if (set == 1 && dbwOptions.pushnotification()) {

                    ns.setTextTitle("Wallpaper Updated");
                    ns.setTextContent(dot);
                    ns.show();
                    helper.logEvent(context, Constant.wallpaperUpdated,helper.getDeviceInfo());
                }
            }
            // download the wallpaper if it isn't saved yet
            if (dbwOptions.autodownload()) {
                // The saved file is keyed by date and the market setting, so an image already
                // saved for that day is not fetched again.
                if(!ImageManipulation.file_exists(today_wallpaper_date,dbwOptions.getmkt())) {
                    String download_url = ImageURL_Manip.get_download_res(context, image_url);
                    Bitmap bitmap = Glide.with(context).asBitmap().load(download_url).submit().get();
                    String saved_pathname = ImageManipulation.save_image(today_wallpaper_date, bitmap,dbwOptions.getmkt());
                    if (saved_pathname != null) {
                        // Adding 2 keeps the update bit, so 1 becomes 3 when both happened.
                        set += 2;
                        if (dbwOptions.pushnotification()) {
                            ns.setTextTitle("Wallpaper Downloaded");
                            ns.setTextContent(dot);
                            ns.show();
                        }
                    }
                }
            }
            // Recorded only after every step succeeded; the next run compares the new startdate
            // against it.
            dbwOptions.settodayswallpaperdate(today_wallpaper_date);
        } catch (Exception e) {  // any failure ends the update; the toast still reflects what was done
            helper.logException(e);
        }
        // The toast runs even after an exception, reflecting whatever set reached before the
        // failure.
        String toast = Integer.toString(set);
        if (dbwOptions.toastnotification()) {
            // When both happened but only one kind of toast is enabled, set is narrowed to that
            // kind; for example, 3 with only download toasts becomes 2 and shows Wallpaper
            // Downloaded.
            if (toast.equals("3")) { // if previously (before start of next if loop) 1+2 (downloaded + wallpaper changed)
                if (dbwOptions.toastonupdate() && !dbwOptions.toastondownload()) {
                    toast = "1"; // toast for only on update
                }
                if (!dbwOptions.toastonupdate() && dbwOptions.toastondownload()) {
                    toast = "2"; // toast for only on downlaod
                }
            }
            // Each case checks its own setting again, so a value of 0 or a disabled kind shows
            // nothing.
            switch (toast) {
                case "1":
                    if (dbwOptions.toastonupdate())
                        helper.showToast(context, "Wallpaper Updated", Toast.LENGTH_LONG);
                    break;
                case "2":
                    if (dbwOptions.toastondownload())
                        helper.showToast(context, "Wallpaper Downloaded", Toast.LENGTH_LONG);
                    break;
                case "3":
                    if (dbwOptions.toastonupdate() && dbwOptions.toastondownload())
                        helper.showToast(context, "Wallpaper Updated and Downloaded", Toast.LENGTH_LONG);
                break;

            }
        }
        return true;
    }
}
