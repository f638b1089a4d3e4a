package com.pk.bingwallpaperpro.models;

/**
 * One wallpaper of the wallpaper API: its caption, its title, the base URL of its files and its
 * date (yyyyMMdd).
 */
public class Labelinfo {
    private String copyright;
    private String title;
    private String url;
    private String date;

    public String getCopyright() {
        return copyright;
    }

    public void setCopyright(String copyright) {
        this.copyright = copyright;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
