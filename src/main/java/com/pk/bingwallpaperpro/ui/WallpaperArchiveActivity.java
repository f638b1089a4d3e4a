/*
 * Pages through a wallpaper archive from a web service for the selected market and shows it in a
 * RecyclerView. get_wallpapers asks for 100 entries of the current page. It keeps only those whose
 * region maps to the same country as the selected market. On success it appends them to labelinfos
 * and advances page. A scroll listener starts the next fetch at the bottom of the list, guarded by
 * isFetching and the bottom progress bar. The region dialog stores the chosen market code and
 * country name in shared preferences, clears the list, resets page and fetches again.
 */
package com.pk.bingwallpaperpro.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pk.bingwallpaperpro.R;
import com.pk.bingwallpaperpro.adapters.BingWallpaperAdapter;
import com.pk.bingwallpaperpro.models.Labelinfo;
import com.pk.bingwallpaperpro.util.Constant;
import com.pk.bingwallpaperpro.util.DBWOptions;
import com.pk.bingwallpaperpro.util.ImageURL_Manip;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.jsoup.Jsoup;

public class WallpaperArchiveActivity extends AppCompatActivity {

    DBWOptions options;
    BingWallpaperAdapter bingWallpaperAdapter;
    RecyclerView rcWallpaperList;
    ProgressDialog pd;
    Button selectRegionBtn;
    ProgressBar progressBar,progressBarBottom;
    LinearLayoutManager manager;
    /**
     * This is the list given to the adapter; onPostExecute appends to it and then calls
     * notifyDataSetChanged.
     */
    ArrayList<Object> labelinfos = new ArrayList<>();
    /**
     * Starts as true, so the scroll listener cannot start a second fetch before the first one,
     * started in onCreate, has finished.
     */
    boolean isFetching = true;
    /**
     * Zero-based page index, advanced by one after each fetch that succeeded.
     */
    int page = 0;
    ArrayList<String> tagUrls = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        options = new DBWOptions(getApplicationContext());
        // The theme is set only in dark mode, and before setContentView, so inflated views use it.
        if (options.isdark()) {
            setTheme(R.style.WallpaperDarkTheme);
        }
        setContentView(R.layout.activity_list_wallpaper);

        rcWallpaperList = findViewById(R.id.rcWallpapers);
        progressBarBottom = findViewById(R.id.bottom_progress);
        bingWallpaperAdapter = new BingWallpaperAdapter(labelinfos, getApplicationContext());
        manager = new LinearLayoutManager(this);
        rcWallpaperList.setLayoutManager(manager);
        rcWallpaperList.setAdapter(bingWallpaperAdapter);
        setTitle("ALL");
        ImageView back= findViewById(R.id.back);
        back.setOnClickListener(v -> finish());
        labelinfos.clear();
        selectRegionBtn = findViewById(R.id.clistbtn);
        pd = new ProgressDialog(this);
        recyclerListener();
        clist_click();
        new get_wallpapers().execute();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (pd.isShowing()) {
            pd.dismiss();
        }
    }

    /**
     * The button text selects the mode. If it is exactly "Refresh", the current page is fetched
     * again without clearing the list; any other text opens the region dialog.
     */
    public void clist_click() {
        selectRegionBtn.setOnClickListener(v -> {
            if (selectRegionBtn.getText().equals("Refresh")) {
                new get_wallpapers().execute();
            } else {
                selectRegionBtn.setTextColor(getResources().getColor(R.color.countrybutton));
                country_dialog();
            }
        });
    }

    public void country_dialog() {
        // countries and mkts are parallel arrays: the tapped index picks both the name and the
        // market code, so they must keep the same length and order.
        final String[] countries = {"Australia", "Brazil", "Canada", "China", "France", "Germany", "India", "Japan", "U.S.", "U.K.","Worldwide"};
        final String[] mkts = {"en-AU", "pt-BR","en-CA","zh-CN","fr-FR","de-DE","en-IN","ja-JP","en-US","en-GB","en-SG"};
        SharedPreferences sharedPreferences = getSharedPreferences("DailyBingWallpaper", Context.MODE_PRIVATE);
        // "Region" is shown when no country has been stored yet.
        String country_select = sharedPreferences.getString("Country", "Region");
        selectRegionBtn.setText(country_select);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Select Country");
        builder.setItems(countries, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                selectRegionBtn.setText(countries[item]);
                SharedPreferences sharedPreferences = getSharedPreferences("DailyBingWallpaper", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("CC", mkts[item]);
                editor.putString("Country", countries[item]);
                editor.apply();
                dialog.dismiss();
                Toast.makeText(getApplicationContext(), "Getting wallpapers...", Toast.LENGTH_SHORT).show();
                // The list is cleared and paging starts again at page 0, so entries from the old
                // region do not stay on screen and the new region starts with its newest.
                labelinfos.clear();
                page = 0;
                new get_wallpapers().execute();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * The top margin stays at 10 and the bottom is set in pixels. It is 300 while a page loads so
     * the bottom progress bar has room, and 0 again afterwards.
     */
    void setRecyclerViewMargin(int bottomMargin) {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) rcWallpaperList.getLayoutParams();
        layoutParams.setMargins(0, 10, 0, bottomMargin);
        rcWallpaperList.setLayoutParams(layoutParams);
    }

    private void recyclerListener() {
        rcWallpaperList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Load the next page once the list is scrolled to the bottom and no fetch is running
                if (!recyclerView.canScrollVertically(1) && newState == RecyclerView.SCROLL_STATE_IDLE && !isFetching && progressBarBottom.getVisibility() != View.VISIBLE) {
                    new get_wallpapers().execute();
                    // The margin and the scroll of 300 pixels bring the bottom progress bar into
                    // view below the last row.
                    setRecyclerViewMargin(300);
                    rcWallpaperList.smoothScrollBy(0, 300);
                    // Setting the flag after execute is enough, because onPostExecute runs on this
                    // same main thread and cannot run until this callback returns.
                    isFetching=true;
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private class get_wallpapers extends AsyncTask<String, String, String> {
        /**
         * Each task fills its own buffer on the background thread, and the rows reach the
         * adapter's list only on the main thread in onPostExecute.
         */
        final ArrayList<Labelinfo> rows = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            progressBarBottom.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(String... strings) {
            // For example, page 2 with market en-US requests service_url +
            // "archives?count=100&page=2&region=en-US".
            String urlString = Constant.service_url + "archives?count=100&page="+page+"&region="+options.getmkt();
            String text = "";
            try {
                text = Jsoup.connect(urlString).ignoreContentType(true).header("Authorization", "YOUR_API_KEY").get().text();
                JSONArray jsonArray = new JSONArray(text);
                Log.i("Archives",text);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject imgObj = jsonArray.getJSONObject(i);
                    Labelinfo labelinfo = new Labelinfo();
                    String date = ImageURL_Manip.date_for_me(imgObj.getString("datestring"));
                    String region = imgObj.getString("region");
                    // Entries are compared by country name, not by region code, so any region code
                    // that getcountry maps to the selected country is kept.
                    String country = options.getcountry(region);
                    // Keep only wallpapers of the currently selected region
                    if(country.equals(options.getcountry(options.getmkt()))) {
                        labelinfo.setCopyright("[" + country + " " + date + "] "  +imgObj.getString("copyright"));
                        labelinfo.setTitle(imgObj.getString("title"));
                        labelinfo.setUrl(imgObj.getString("url"));
                        labelinfo.setDate(imgObj.getString("datestring"));
                        rows.add(labelinfo);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
                // On failure the rows parsed so far are dropped, since onPostExecute adds rows
                // only when the result is null, and page is not advanced.
                return e.toString();
            }
            return null;
        }


        @Override
        protected void onPostExecute(String s) {
                // This undoes the bottom margin from the scroll listener and hides the bar. The
                // next page may then load; a failed page is shown as a toast and asked for again.
                progressBarBottom.setVisibility(View.INVISIBLE);
                setRecyclerViewMargin(0);
                if (s == null) {
                    // page advances only here, so a failed page is requested again with the same
                    // index on the next scroll to the bottom.
                    labelinfos.addAll(rows);
                    page++;
                } else
                    Toast.makeText(getApplicationContext(), s, Toast.LENGTH_SHORT).show();
                bingWallpaperAdapter.notifyDataSetChanged();
                isFetching = false;
        }
    }
}
