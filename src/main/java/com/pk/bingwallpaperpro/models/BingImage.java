package com.pk.bingwallpaperpro.models;

/**
 * One daily image of the archive as the home list shows it. urlbase is the absolute base of the
 * image's files, without a size suffix.
 */
public class BingImage {
    private String urlbase;
    private String thumbUrl;
    private String copyright;
    private String date;

    public String getUrlbase() {
        return urlbase;
    }

    public void setUrlbase(String urlbase) {
        this.urlbase = urlbase;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public String getCopyright() {
        return copyright;
    }

    public void setCopyright(String copyright) {
        this.copyright = copyright;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
