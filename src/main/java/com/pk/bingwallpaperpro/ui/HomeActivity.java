/*
 * Builds the home screen from two bindings, the app bar as root with the list content inflated
 * into it, and records the real display size in DBWOptions for the image code. Each creation makes
 * sure the background update is scheduled, then starts a task that fetches the market's latest
 * images on a background thread. The task builds its rows privately and hands them to the shared
 * list only on the main thread, after which the adapter is notified.
 */
package com.pk.bingwallpaperpro.ui;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.pk.bingwallpaperpro.R;
import com.pk.bingwallpaperpro.adapters.BingImageAdapter;
import com.pk.bingwallpaperpro.databinding.AppBarMainHomeBinding;
import com.pk.bingwallpaperpro.databinding.ContentMainHomeBinding;
import com.pk.bingwallpaperpro.models.BingImage;
import com.pk.bingwallpaperpro.services.workers.MyWorkManager;
import com.pk.bingwallpaperpro.util.DBWOptions;
import com.pk.bingwallpaperpro.util.Helper;
import com.pk.bingwallpaperpro.util.ImageURL_Manip;

import org.json.JSONArray;
import org.json.JSONObject;
import org.jsoup.Jsoup;

import java.util.ArrayList;

/**
 * The start: the recent daily images of the chosen market. A tap on one opens the preview; the
 * menu leads to Settings, the archive and the tags.
 */
public class HomeActivity extends AppCompatActivity {
    DBWOptions options;
    Helper helper;
    ContentMainHomeBinding content;
    BingImageAdapter bingImageAdapter;
    /**
     * The one list given to the adapter; it is cleared and refilled in place, never replaced, so
     * the adapter keeps seeing it.
     */
    ArrayList<Object> bingImages = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before any layout is inflated so the views pick it up.
        setTheme(R.style.WallpaperDarkTheme);
        AppBarMainHomeBinding appBar = AppBarMainHomeBinding.inflate(getLayoutInflater());
        setContentView(appBar.getRoot());
        // Passing true attaches the content under the app bar's root at once, in the same
        // hierarchy.
        content = ContentMainHomeBinding.inflate(getLayoutInflater(), appBar.getRoot(), true);
        setSupportActionBar(appBar.toolbar);
        // The action bar exists only after setSupportActionBar; its own title is hidden because
        // apptitle shows the name instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        appBar.apptitle.setText(R.string.app_name);

        options = new DBWOptions(getApplicationContext());
        helper = Helper.getInstance();
        // The button names the market of the list and opens its archive.
        appBar.clistbtn.setText(options.getcountry(options.getmkt()));
        appBar.clistbtn.setOnClickListener(v -> startActivity(new Intent(this, WallpaperArchiveActivity.class)));

        DisplayMetrics metrics = new DisplayMetrics();
        // getRealMetrics gives the full screen size, system bars included;
        // ImageManipulation.scale_portrait later crops and scales to these stored numbers.
        getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        options.put_display(metrics.widthPixels, metrics.heightPixels);

        bingImageAdapter = new BingImageAdapter(bingImages);
        content.myRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        content.myRecyclerView.setAdapter(bingImageAdapter);
        startAutoUpdate();
        new get_images().execute();
    }

    /**
     * Sets the periodic update going when auto update is on and nothing is scheduled yet.
     */
    void startAutoUpdate() {
        if (!options.autoupdate()) {
            return;
        }
        // Only one mechanism is set up: the legacy job when the legacy option is on, else periodic
        // WorkManager work. Each branch checks first, so an existing schedule is left as it is.
        if (options.islegacy()) {
            if (!helper.isLegacyScheduled(getApplicationContext())) {
                helper.scheduleLegacyJob(getApplicationContext());
            }
        } else if (!MyWorkManager.isScheduled(getApplicationContext())) {
            MyWorkManager.enabled(getApplicationContext(), helper.dailyTimeDifference(getApplicationContext()));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_settings) {
            startActivity(new Intent(this, SettingsActivity.class));
        } else if (id == R.id.action_archive) {
            startActivity(new Intent(this, WallpaperArchiveActivity.class));
        } else if (id == R.id.action_tags) {
            startActivity(new Intent(this, TagViewActivity.class));
        } else {
            // Items other than the three handled ones go to the superclass and its answer is
            // returned; the handled ones return true to mark the selection consumed.
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /**
     * rows belongs to this task alone, so the background thread never touches bingImages; only
     * onPostExecute does.
     */
    private class get_images extends AsyncTask<String, String, String> {
        final ArrayList<Object> rows = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            content.progress.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(String... strings) {
            // n=8 and idx=0 ask for up to eight images counting back from the latest, for the
            // market stored in options.
            String urlString = "https://www.bing.com/HPImageArchive.aspx?format=js&n=8&idx=0&mkt=" + options.getmkt();
            try {
                // ignoreContentType lets Jsoup accept a JSON body; the page text is then parsed as
                // a JSON object holding an images array.
                String text = Jsoup.connect(urlString).ignoreContentType(true).get().text();
                JSONArray images = new JSONObject(text).getJSONArray("images");
                for (int i = 0; i < images.length(); i++) {
                    JSONObject image = images.getJSONObject(i);
                    BingImage bingImage = new BingImage();
                    // urlbase in the reply is a path, so the host is put in front to make the
                    // absolute base; a base B then gets the thumbnail B_800x480.jpg, or
                    // B_480x800.jpg when portrait thumbnails are shown.
                    bingImage.setUrlbase("https://www.bing.com" + image.getString("urlbase"));
                    bingImage.setThumbUrl(ImageURL_Manip.get_recycler_res(bingImage.getUrlbase(), options.getShowPortrait()));
                    bingImage.setCopyright(image.getString("copyright"));
                    bingImage.setDate(image.getString("startdate"));
                    rows.add(bingImage);
                }
            } catch (Exception e) {
                // Any failure, network or JSON, is logged and stops the loop; rows parsed before
                // it are still shown, and with none the list just stays empty.
                helper.logException(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            // Runs on the main thread; clearing before adding means a repeated fetch replaces rows
            // instead of doubling them.
            content.progress.setVisibility(View.GONE);
            bingImages.clear();
            bingImages.addAll(rows);
            bingImageAdapter.notifyDataSetChanged();
        }
    }
}
