/*
 * Wraps one private SharedPreferences file named "DailyBingWallpaper" and exposes each setting as
 * a getter with a fixed default plus a setter that writes one key. All setters share the single
 * editor made in the constructor and call commit, which writes synchronously and returns whether
 * the write succeeded. Getters read the same preferences object, so a committed value shows up on
 * the next read. A getter and its setter are linked only by a repeated key string, so renaming the
 * key on one side splits the setting in two. The class also builds the daily-image request address
 * from the stored market code and the future flag.
 */
package com.pk.bingwallpaperpro.util;

import android.content.Context;
import android.content.SharedPreferences;

public class DBWOptions {
    SharedPreferences sp;
    /**
     * One editor reused by every setter. Each commit writes everything pending on it, so a put
     * without a commit would be saved by the next setter's commit.
     */
    SharedPreferences.Editor saver;

    public DBWOptions(Context ctx) {
        sp = ctx.getSharedPreferences("DailyBingWallpaper", Context.MODE_PRIVATE);
        saver = sp.edit();
    }

    public boolean autoupdate() {
        // Defaults to true, so daily updating is on for a fresh install until setautoupdate stores
        // false.
        return sp.getBoolean("DailyUpdate", true);
    }

    public boolean autodownload() {
        return sp.getBoolean("DownloadDailyWallpaper", true);
    }

    public boolean overwifionly() {
        return sp.getBoolean("UpdateOverWifi", false);
    }

    public boolean portraitmode() {
        return sp.getBoolean("PortraitMode", true);
    }

    public boolean toastnotification() {
        return sp.getBoolean("ToastNotifi", true);
    }
    public boolean toastonupdate() {
        return sp.getBoolean("ToastWallpaperUpdate", true);
    }

    public boolean toastondownload() {
        return sp.getBoolean("ToastWallpaperDownload", true);
    }

    public boolean pushnotification() {
        return sp.getBoolean("PushNotifi", true);
    }

    public boolean isshared() {
        return true;
    }

    public boolean homescreenupdate() {
        return sp.getBoolean("HomeScreenUpdate", true);
    }

    public boolean lockscreenupdate() {
        return sp.getBoolean("LockScreenUpdate", true);
    }

    public boolean darken() {
        return sp.getBoolean("DarkenWallpaper", false);
    }

    public boolean isblur() {
        return sp.getBoolean("BlurWallpaper", false);
    }

    int blurradius() {
        // Package-private, so only code in util can read it. The default is 12 until setblurradius
        // stores another value.
        return sp.getInt("BlurRadius", 12);
    }

    int darkenvalue() {
        return sp.getInt("DarkenValue", 2);
    }

    public boolean islegacy(){
        return sp.getBoolean("isLegacy", false);
    }
    public String maxResolution(){
        // Kept as a string label, default "regular". setMaxResolution writes the same "maxRes"
        // key.
        return sp.getString("maxRes", "regular");
    }

    public boolean israted() {
        return sp.getBoolean("IsRated", false);
    }

    public boolean isfirst() {
        return sp.getBoolean("IsFirst", true);
    }
    public boolean isfcm(){
        return sp.getBoolean("IsFCM", false);
    }
    public boolean setfcm(boolean value){
        saver.putBoolean("IsFCM", value);
        return saver.commit();
    }
    public boolean setShowPortrait(boolean value){
        saver.putBoolean("ShowPortraitMode", value);
        return saver.commit();
    }
    public boolean getShowPortrait(){
        return sp.getBoolean("ShowPortraitMode", false);
    }

    public boolean testads() {
        return false;
    }

    public boolean setautoupdate(boolean value) {
        saver.putBoolean("DailyUpdate", value);
        return saver.commit();
    }
    public boolean setMaxResolution(String value) {
        saver.putString("maxRes", value);
        return saver.commit();
    }
    public boolean setportrait(boolean value) {
        saver.putBoolean("PortraitMode", value);
        return saver.commit();
    }
    public boolean setblur(boolean value) {
        saver.putBoolean("BlurWallpaper", value);
        return saver.commit();
    }
    public boolean setLegacy(boolean value) {
        saver.putBoolean("isLegacy", value);
        return saver.commit();
    }
    public boolean setdarken(boolean value) {
        saver.putBoolean("DarkenWallpaper", value);
        return saver.commit();
    }

    public boolean setautodownload(boolean value) {
        saver.putBoolean("DownloadDailyWallpaper", value);
        return saver.commit();
    }
    public boolean setpushnotifi(boolean value) {
        saver.putBoolean("PushNotifi", value);
        return saver.commit();
    }
    public boolean settoastnotifi(boolean value) {
        saver.putBoolean("ToastNotifi", value);
        return saver.commit();
    }
    public boolean settoastupdate(boolean value) {
        saver.putBoolean("ToastWallpaperUpdate", value);
        return saver.commit();
    }

    public boolean settoastdownload(boolean value) {
        saver.putBoolean("ToastWallpaperDownload", value);
        return saver.commit();
    }
    public boolean sethomescreen(boolean value) {
        saver.putBoolean("HomeScreenUpdate", value);
        return saver.commit();
    }
    public boolean setlockscreen(boolean value) {
        saver.putBoolean("LockScreenUpdate", value);
        return saver.commit();
    }

    public boolean setwifi(boolean value) {
        saver.putBoolean("UpdateOverWifi", value);
        return saver.commit();
    }
    public boolean setblurradius(int value) {
        saver.putInt("BlurRadius", value);
        return saver.commit();
    }
    public boolean setdarkenvalue(int value) {
        saver.putInt("DarkenValue", value);
        return saver.commit();
    }

    public boolean firstdone() {
        saver.putBoolean("IsFirst", false);
        return saver.commit();
    }

    public boolean rated() {
        saver.putBoolean("IsRated", true);
        return saver.commit();
    }

    /**
     * Returns true without writing when date equals the stored date. Otherwise it stores date and
     * returns the commit result. Example: the stored value is "0" and date is "x", so "x" is
     * written. A second call with "x" returns true and writes nothing.
     */
    public boolean notified(String date) {
        String ondate = getnotified();
        if (ondate.equals(date))
            return true;
        else {
            saver.putString("NotifiedDate", date);
            return saver.commit();
        }
    }

    /**
     * Saves the display size read by get_Dw and get_Dh, which fall back to 1080 by 1920 until this
     * has run.
     */
    public boolean put_display(int width, int height) {
        saver.putInt("Dw", width);
        saver.putInt("Dh", height);
        return saver.commit();
    }

    int get_Dw() {
        return sp.getInt("Dw", 1080);
    }

    int get_Dh() {
        return sp.getInt("Dh", 1920);
    }


    String getnotified() {
        // The default "0" means nothing is stored, so the first notified call writes for any date
        // other than "0".
        return sp.getString("NotifiedDate", "0");
    }

    public boolean setshared(Boolean value) {
        saver.putBoolean("isShared", value);
        return saver.commit();
    }

    public boolean setsmart(Boolean value){
        saver.putBoolean("isSmart", value);
        return saver.commit();
    }

    public boolean issmart(){
        return sp.getBoolean("isSmart", true);
    }

    public boolean setalarm(Boolean value){
        saver.putBoolean("isAlarm", value);
        return saver.commit();
    }
    public boolean isalarm(){
        return sp.getBoolean("isAlarm", false);
    }

    boolean widgetenable(Boolean value){
        saver.putBoolean("isWidget", value);
        return saver.commit();
    }
    public boolean iswidget(){
        return sp.getBoolean("isWidget", false);
    }

    public String getwidget(){
        return sp.getString("WidgetText", "Wallpaper information will show here");
    }
    public boolean setwidget(String value){
        saver.putString("WidgetText", value);
        return saver.commit();
    }
    public boolean excludeNotice(Boolean value){
        saver.putBoolean("isExcluded", value);
        return saver.commit();
    }

    public boolean isExcluded(){
        return sp.getBoolean("isExcluded", false);
    }

    public boolean setforground(Boolean value){
        saver.putBoolean("isForground", value);
        return saver.commit();
    }

    public boolean  isforground(){
        return sp.getBoolean("isForground", false);
    }

    public boolean darktheme(Boolean value){
        saver.putBoolean("isdark", value);
        return saver.commit();
    }

    public boolean isdark(){
        return sp.getBoolean("isdark", true);
    }

    public boolean setfuture(Boolean value){
        saver.putBoolean("isFuture", value);
        return saver.commit();
    }

    public boolean isfuture(){
        return sp.getBoolean("isFuture", true);
    }

    public boolean setallregiondownload(Boolean value){
        saver.putBoolean("AllRegion", value);
        return saver.commit();
    }

    public boolean isallregiondownload(){
        return sp.getBoolean("AllRegion", true);
    }


    public String defaultresolution(){
        return sp.getString("DefResolution", "1920x1080");
    }
    
    /**
     * Requests one image (n=1) for the stored market. idx is -1 when isfuture is true and 0
     * otherwise. With the defaults (isfuture true, market en-SG) the query ends with
     * idx=-1&mkt=en-SG.
     */
    public String getserviceurl(){
        boolean isfuture = isfuture();
        String mkt = getmkt();
        return "https://www.bing.com/HPImageArchive.aspx?format=js&n=1&idx=" + (isfuture ? "-1" : "0") + "&mkt=" + mkt;
    }

    public String getmkt(){
        // Market code under the key "CC", default en-SG. getcountry(String) maps en-SG to
        // "Worldwide".
        return sp.getString("CC", "en-SG");
    }

    public boolean settodayswallpaperdate(String date){
        saver.putString("CurrentWallpaper", date);
        return saver.commit();
    }

    public String getcountry(){
        // Reads a separate "Country" key and is not derived from getmkt, so the two are kept in
        // step only by whoever writes them.
        return sp.getString("Country", "Worldwide");
    }

    /**
     * Maps a market code to a country label. The two arrays are parallel and must keep the same
     * order and length. An unknown code yields countries[10], "Worldwide". A null mkt throws.
     */
    public String getcountry(String mkt){
        // Example: en-GB sits at index 9 of mkts, so the result is countries[9], "U.K.".
        String[] countries = {"Australia","Brazil","Canada","China","France","Germany","India","Japan","U.S.","U.K.","Worldwide"};
        String[] mkts = {"en-AU","pt-BR","en-CA","zh-CN","fr-FR","de-DE","en-IN","ja-JP","en-US","en-GB","en-SG"};

        for(int i = 0; i < countries.length; i++){
            if(mkt.equals(mkts[i])){
                return countries[i];
            }
        }
        return countries[10];
    }

    public String gettodayswallpaperdate(){
        return sp.getString("CurrentWallpaper", "0");
    }

    public boolean settodayswallpaperinfo(String info){
        saver.putString("CurrentWallpaperInfo", info);
        return saver.commit();
    }
    public String gettodayswallpaperinfo(){
        return sp.getString("CurrentWallpaperInfo", "0");
    }
    public boolean settodayswallpapermkt(String mkt){
        saver.putString("CurrentWallpaperMKT", mkt);
        return saver.commit();
    }
    public String gettodayswallpapermkt(){
        // The default en-AU differs from getmkt's en-SG, so the two report different markets until
        // this key is first written.
        return sp.getString("CurrentWallpaperMKT", "en-AU");
    }
    public boolean setfcmpayload(String payload){
        saver.putString("FCMUrl", payload);
        return saver.commit();
    }

    public String getfcmpayload(){
        // Falls back to a store page address until setfcmpayload stores another value.
        return sp.getString("FCMUrl", "https://play.google.com/store/apps/details?id=com.pk.bingwallpaper");
    }

    public boolean setfcmtitle(String payload){
        saver.putString("FCMTitle", payload);
        return saver.commit();
    }

    public String getfcmtitle(){
        // Placeholder text returned until setfcmtitle stores a title.
        return sp.getString("FCMTitle", "Notification text is missing ***");
    }
}
