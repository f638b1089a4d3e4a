/*
 * Reads the label from the launching intent's "tag" extra, shows it as the title and hides the
 * market button of the shared list layout. One background task asks the wallpaper service for a
 * single page of that label's entries, building rows privately. On the main thread the rows are
 * appended to the list the adapter was built with, and any error text is shown as a toast.
 */
package com.pk.bingwallpaperpro.ui;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pk.bingwallpaperpro.R;
import com.pk.bingwallpaperpro.adapters.TagsWallpaperAdapter;
import com.pk.bingwallpaperpro.models.Labelinfo;
import com.pk.bingwallpaperpro.util.Constant;

import org.json.JSONArray;
import org.json.JSONObject;
import org.jsoup.Jsoup;

import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * The wallpapers of the label passed under "tag". A tap on one opens the preview.
 */
public class ListByTagActivity extends AppCompatActivity {
    ArrayList<Labelinfo> labelinfos = new ArrayList<>();
    TagsWallpaperAdapter tagsWallpaperAdapter;
    ProgressBar progressBar;
    String tag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.WallpaperDarkTheme);
        setContentView(R.layout.activity_list_wallpaper);
        // A missing extra gives null, and URLEncoder.encode then throws inside the task, which
        // reports it as a toast.
        tag = getIntent().getStringExtra("tag");
        setTitle(tag);
        // The shared layout's market button has no use on a list of one label.
        findViewById(R.id.clistbtn).setVisibility(View.GONE);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        progressBar = findViewById(R.id.bottom_progress);
        RecyclerView rcWallpaperList = findViewById(R.id.rcWallpapers);
        rcWallpaperList.setLayoutManager(new LinearLayoutManager(this));
        tagsWallpaperAdapter = new TagsWallpaperAdapter(labelinfos);
        rcWallpaperList.setAdapter(tagsWallpaperAdapter);
        new get_wallpapers().execute();
    }

    private class get_wallpapers extends AsyncTask<String, String, String> {
        final ArrayList<Labelinfo> rows = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                // The label is URL-encoded, so Animals stays as it is and a space becomes +;
                // count=100 and page=0 ask for the first 100 entries only, with no further paging
                // here.
                String urlString = Constant.service_url + "archives?count=100&page=0&label=" + URLEncoder.encode(tag, "UTF-8");
                String text = Jsoup.connect(urlString).ignoreContentType(true).header("Authorization", "YOUR_API_KEY").get().text();
                // The reply must be a bare JSON array; any other shape, or an entry missing one of
                // the four keys, throws and ends in the toast.
                JSONArray jsonArray = new JSONArray(text);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject imgObj = jsonArray.getJSONObject(i);
                    Labelinfo labelinfo = new Labelinfo();
                    labelinfo.setCopyright(imgObj.getString("copyright"));
                    labelinfo.setTitle(imgObj.getString("title"));
                    labelinfo.setUrl(imgObj.getString("url"));
                    labelinfo.setDate(imgObj.getString("datestring"));
                    rows.add(labelinfo);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // The exception text becomes the task's result so onPostExecute can show it; null
                // means success.
                return e.toString();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            progressBar.setVisibility(View.INVISIBLE);
            // Rows parsed before a failure are still appended and shown after the toast.
            if (s != null)
                Toast.makeText(getApplicationContext(), s, Toast.LENGTH_SHORT).show();
            // Rows are appended, not replaced; one task runs per creation, so the list starts
            // empty.
            labelinfos.addAll(rows);
            tagsWallpaperAdapter.notifyDataSetChanged();
        }
    }
}
