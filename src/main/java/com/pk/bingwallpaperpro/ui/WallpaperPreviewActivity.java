/*
 * Shows one wallpaper image full screen and lets the user blur or darken it, save, share, open
 * with another app, and apply it to the home or lock screen. onCreate wires the buttons and a
 * Fetch downloader. When the intent has no "url", it reads the image list from the Bing archive
 * feed and loads the chosen image through the set_wallpaper task with Glide. Otherwise
 * getTheWallpaper downloads to preview.jpg in the cache directory, and the Fetch listener decodes
 * that file and calls previewWallpaper. Every path shares the static fields: bitmap is the source,
 * wp its screen-scaled copy, and newwp the version the bottom navigation items apply, with
 * isLandscape and lock steering both.
 */
package com.pk.bingwallpaperpro.ui;

import android.Manifest;
import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.pk.bingwallpaperpro.R;
import com.pk.bingwallpaperpro.livewallpaper.LiveWallpaperActivity;
import com.pk.bingwallpaperpro.util.DBWOptions;
import com.pk.bingwallpaperpro.util.Helper;
import com.pk.bingwallpaperpro.util.ImageManipulation;
import com.pk.bingwallpaperpro.util.ImageURL_Manip;
import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2.Error;
import com.tonyodev.fetch2.Fetch;
import com.tonyodev.fetch2.FetchConfiguration;
import com.tonyodev.fetch2.FetchListener;
import com.tonyodev.fetch2.Request;
import com.tonyodev.fetch2core.DownloadBlock;

import org.json.JSONObject;
import org.jsoup.Jsoup;

import java.io.File;
import java.util.List;

public class WallpaperPreviewActivity extends AppCompatActivity {
    /**
     * The preview view; previewWallpaper returns early while it is null, and set_wallpaper looks
     * it up again before drawing.
     */
    ImageView im;
    /**
     * Archive feed address: n=1 asks for only the newest image, n=8 for eight, so that position
     * can index further back.
     */
    String url = "";
    /**
     * Shared as plain text when the image cannot be put into MediaStore; it is assigned only by
     * the orientation button when istag is set, so otherwise it stays empty.
     */
    String _image_url = "";
    String copyrightlink = "";
    String mkt="";
    /**
     * Index into the feed's images array; the default -1 is raised to 0 by Math.max, which picks
     * the newest image.
     */
    int position = -1;
    DBWOptions dbwOptions;
    /**
     * Static source image, filled either by the Glide task or by decoding the downloaded file;
     * getTheWallpaper reuses it instead of downloading when it is non-null and isBing is false.
     */
    static Bitmap bitmap;
    private ProgressDialog progressDialog;
    private boolean last;
    private FloatingActionButton lockbtn;
    /**
     * Static, so the value survives across instances; onCreate overwrites it from the portrait
     * option, the orientation button flips it, and resetScreen sets it back to true.
     */
    static boolean isLandscape = true;
    /**
     * Static choice read by set_on_click: true applies the lock screen, false the home screen, and
     * set_on_click clears it after each attempt on API N and above.
     */
    static boolean lock = false;
    /**
     * Screen-scaled copy of bitmap; blur and darken always start from it, so the two effects
     * replace each other rather than stack.
     */
    static Bitmap wp;
    static Bitmap owp;
    /**
     * The bitmap the bottom navigation items apply: wp after each preview, or the result of blur
     * or darken.
     */
    static Bitmap newwp;
    /**
     * Toggle state: the first click applies the effect and the next click removes it.
     */
    private boolean blur_set = false;
    private boolean darken_set = false;
    /**
     * From the "tag" extra; when true, set_wallpaper treats its argument as a full URL and creates
     * its own non-cancelable dialog.
     */
    private boolean istag = false;
    private FloatingActionButton morefab;
    private FloatingActionButton orientationFab;
    View view;
    /**
     * Built in onCreate with at most three downloads at a time and closed in onDestroy.
     */
    private Fetch fetch;
    Helper helper;

    BottomSheetBehavior bottomSheetBehavior;
    CircularProgressBar progressBar;
    TextView progressCount;

    /**
     * When true, getTheWallpaper downloads again on every call, even with a bitmap already loaded.
     */
    private boolean isBing;
    /**
     * Start date from the feed or the "date" extra; used as the save name key and stored after a
     * successful apply.
     */
    String date = "";
    private ImageManipulation imageManipulation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both window features are set before setContentView, because requestWindowFeature throws
        // once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //Remove notification bar
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);

        // istag must be read before any button is clicked, since the orientation and set_wallpaper
        // code branch on it.
        istag = getIntent().getBooleanExtra("tag",false);

        helper = Helper.getInstance();
        progressBar = findViewById(R.id.progress);
        progressCount = findViewById(R.id.progressCount);
        view = findViewById(android.R.id.content);

        Bottom_nav_actions();
        im = findViewById(R.id.img);
        lockbtn = findViewById(R.id.floatingActionButton);
        orientationFab = findViewById(R.id.pl);

        dbwOptions = new DBWOptions(getApplicationContext());
        mkt = dbwOptions.getmkt();
        // Also calls fab_click, so the save, share, info and open-with buttons are wired here; it
        // needs orientationFab, lockbtn and dbwOptions, which are assigned just above.
        pl_action();

        last = getIntent().getBooleanExtra("last", false);
        if (!last) {
            url = "https://www.bing.com/HPImageArchive.aspx?format=js&n=1";
        } else {
            url = "https://www.bing.com/HPImageArchive.aspx?format=js&n=8";
        }
        position = getIntent().getIntExtra("pos", -1);
        copyrightlink = getIntent().getStringExtra("info");
        date = getIntent().getStringExtra("date");

        imageManipulation = new ImageManipulation(getApplicationContext());
        isBing = getIntent().getBooleanExtra("isBing", false);

        image_effects();
        expandfab();
        // One call at start flips every action button from the visibility given in the layout.
        togglevisiblity();

        // Lock screen wallpaper needs API 24, so hide that navigation item below it
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            BottomNavigationView bottomNavigationView = findViewById(R.id.btm_navigation);
            bottomNavigationView.getMenu().removeItem(R.id.menu_set_wallpaper_lockscreen);
        }

        /* init fetch*/
        final FetchConfiguration fetchConfiguration = new FetchConfiguration.Builder(this)
                .setDownloadConcurrentLimit(3)
                .build();
        fetch = Fetch.Impl.getInstance(fetchConfiguration);
        // Only a started, resumed, progress, completed, error or cancelled callback has any effect
        // on this screen.
        fetch.addListener(fetchListener());
        // isLandscape is the opposite of the portrait option. True requests get_update_res and
        // height-fit scaling, false requests the portrait URL and a full-screen stretch.
        isLandscape = !dbwOptions.getShowPortrait();
        // A notification sends no "url": the image at position in the stored market's list is
        // looked up first, and set_wallpaper loads it from its urlbase.
        if (getIntent().getStringExtra("url") == null) {
            // The dialog is only built here; it is not shown until set_wallpaper's onPreExecute,
            // which this path is the only one to start.
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Getting HD Image...");
            // Runs on a separate thread because the Jsoup request blocks and Android refuses
            // network calls on the main thread.
            new Thread(() -> {
                try {
                    // The response body is parsed as JSON and one entry is taken from "images";
                    // for example, pos 3 with the eight-image feed selects the fourth entry, while
                    // with the one-image feed any pos above 0 throws and is reported as a toast.
                    JSONObject image = new JSONObject(Jsoup.connect(url + "&mkt=" + mkt).ignoreContentType(true).get().text())
                            .getJSONArray("images").getJSONObject(Math.max(position, 0));
                    String urlbase = image.getString("urlbase");
                    String startdate = image.getString("startdate");
                    // Moved back to the UI thread because an AsyncTask must be started there, and
                    // date is also written there.
                    runOnUiThread(() -> {
                        date = startdate;
                        // urlbase is a path without a host; set_wallpaper adds the host because
                        // istag is false on this path.
                        new set_wallpaper().execute(urlbase);
                    });
                } catch (Exception e) {
                    helper.showToast(getApplicationContext(), e.toString(), Toast.LENGTH_SHORT);
                }
            }).start();
        } else
            getTheWallpaper();
    }

    /**
     * Fetch calls these on the main thread by default, so the listener can touch views directly.
     */
    private FetchListener fetchListener() {
        return new FetchListener() {
            @Override
            public void onAdded(@NonNull Download download) {
            }

            @Override
            public void onQueued(@NonNull Download download, boolean b) {
            }

            @Override
            public void onWaitingNetwork(@NonNull Download download) {

            }

            @Override
            public void onCompleted(@NonNull Download download) {
                // Decodes the same cache path that getTheWallpaper gave the Request, then scales
                // it for display.
                showProgress(false);
                bitmap = BitmapFactory.decodeFile(currentWallPath());
                previewWallpaper();
            }

            @Override
            public void onError(@NonNull Download download, @NonNull Error error, @Nullable Throwable throwable) {
                helper.showToast(getApplicationContext(), error.toString(), Toast.LENGTH_SHORT);
            }

            @Override
            public void onProgress(@NonNull Download download, long eta, long downloadedBytesPerSecond) {
                // Fetch reports a percentage, shown on the ring and as text such as "42%".
                progressBar.setProgress(download.getProgress());
                progressCount.setText(download.getProgress() + "%");
            }

            @Override
            public void onPaused(@NonNull Download download) {

            }

            @Override
            public void onResumed(@NonNull Download download) {
                // Resets the ring to 0 and hides the image until the download completes.
                resetProgress();
                showProgress(true);
            }

            @Override
            public void onCancelled(@NonNull Download download) {
                helper.showToast(getApplicationContext(), "Loading cancelled", Toast.LENGTH_SHORT);
            }

            @Override
            public void onRemoved(@NonNull Download download) {

            }

            @Override
            public void onDeleted(@NonNull Download download) {

            }

            @Override
            public void onDownloadBlockUpdated(@NonNull Download download, @NonNull DownloadBlock downloadBlock, int i) {

            }

            @Override
            public void onStarted(@NonNull Download download, @NonNull List<? extends DownloadBlock> list, int i) {
                resetProgress();
                showProgress(true);
            }

        };
    }

    /**
     * Only checks whether the storage permission is already granted; nothing on this screen
     * requests it.
     */
    private static boolean canWriteToExternalStorage(Context _context) {
        boolean canWrite = false;
        if (ContextCompat.checkSelfPermission(_context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            canWrite = true;
        }
        return canWrite;
    }

    /**
     * A fixed file name, so each download overwrites the same cache file; every call also logs the
     * path.
     */
    String currentWallPath(){
        Log.i("Wallpath",getApplicationContext().getCacheDir().getAbsolutePath()+"/preview.jpg");
        return getApplicationContext().getCacheDir().getAbsolutePath()+"/preview.jpg";
    }


    void fab_click() {

        // Saves the current bitmap and then offers it to other apps through setWallpaper.
        lockbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (canWriteToExternalStorage(getApplicationContext())) {


                    String _path = ImageManipulation.save_image(date, bitmap, dbwOptions.getcountry());
                    // A null path is reported to the user as an image that was already saved.
                    if (_path != null) {
                        setWallpaper(Uri.parse(_path));
                        Toast.makeText(getApplicationContext(), "Image Saved!", Toast.LENGTH_LONG).show();
                    } else
                        Toast.makeText(getApplicationContext(), "Image Already Saved!", Toast.LENGTH_LONG).show();
                } else
                    Toast.makeText(getApplicationContext(), "Allow Storage Access from Settings!", Toast.LENGTH_LONG).show();

            }
        });


        FloatingActionButton shareFab = findViewById(R.id.sharefab);
        shareFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // insertImage copies the bitmap into the shared image store and returns its
                // content URI, or null if the insert fails.
                String _path = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, "dbwtemp", null);
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                // With a URI the image itself is shared as a stream; otherwise _image_url is
                // shared as text.
                if (_path != null) {
                    Uri screenshotUri = Uri.parse(_path);
                    shareIntent.setType("*/*");
                    shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    shareIntent.putExtra(Intent.EXTRA_STREAM, screenshotUri);
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.ShareText));
                } else {

                    shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    shareIntent.putExtra(Intent.EXTRA_TEXT, _image_url);
                }
                startActivity(Intent.createChooser(shareIntent, "Share"));
            }
        });

        //  Opening Bing info page


        FloatingActionButton infoFab = findViewById(R.id.infofab);
        infoFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (copyrightlink != null) {
                    Intent browse = new Intent(Intent.ACTION_VIEW, Uri.parse(copyrightlink));
                    startActivity(browse);
                } else {
                    Toast.makeText(WallpaperPreviewActivity.this,"No information found!",Toast.LENGTH_SHORT).show();
                }

            }
        });

        // Set wallpaper using inbuilt intent

        FloatingActionButton openWithFab = findViewById(R.id.openwith);
        openWithFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same save and hand-off as the save button, but without a permission check and
                // with no message when the path is null.
                String _path = ImageManipulation.save_image(date, bitmap,dbwOptions.getcountry());
                if (_path != null) {
                    setWallpaper(Uri.parse(_path));
                    Toast.makeText(getApplicationContext(), "Opening Image for external Wallpaper Intent", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    void pl_action() {
        orientationFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In tag mode the feed URL is copied into _image_url so the share fallback has
                // text to send.
                if (istag) {

                    _image_url = url;
                }

                // Flips the orientation mode and icon, then reloads: getTheWallpaper either
                // downloads again or only rescales the bitmap already held.
                if (isLandscape) {
                orientationFab.setImageResource(R.drawable.ic_stay_current_portrait_black_24dp);
                    isLandscape = false;
                    getTheWallpaper();

                } else {
                    isLandscape = true;
                    orientationFab.setImageResource(R.drawable.ic_stay_current_landscape_black_24dp);
                    getTheWallpaper();
                }
            }
        });

        fab_click();
    }

    /**
     * The ring and the image are never shown together; progressCount is left visible in both
     * states.
     */
    private void showProgress(boolean b) {
        if (b) {
            progressBar.setVisibility(View.VISIBLE);
            im.setVisibility(View.INVISIBLE);
        } else {
            progressBar.setVisibility(View.INVISIBLE);
            im.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Called before each download starts or resumes so the ring does not show the previous
     * percentage.
     */
    private void resetProgress() {
        progressBar.setProgress(0);
        progressCount.setText("Fetching Wallpaper");
    }

    private void getTheWallpaper() {
        /* If wallpaper is bing or no bitmap is loaded yet, download it
        * else preview the loaded bitmap*/
        if (isBing || bitmap == null) {
            // The "url" extra is reread on each call and rewritten by ImageURL_Manip for the
            // current orientation mode.
            String tmp = getIntent().getStringExtra("url");
            String UrlToPath = currentWallPath();
            if(!isLandscape)
                tmp = ImageURL_Manip.get_portrait_url(tmp);
            else
                tmp = ImageURL_Manip.get_update_res(tmp);

            // The old preview file is deleted first so that onCompleted decodes only the new
            // download; delete simply returns false when no file exists.
            File file =new File(UrlToPath);
            file.delete();

            Request request = new Request(tmp, UrlToPath);
            // No per-request callbacks are given, so results arrive only through the listener
            // added in onCreate; resumeAll restarts any paused downloads.
            fetch.enqueue(request, null, null);
            fetch.resumeAll();
        } else {
            showProgress(false);
            previewWallpaper();
        }
    }


    void previewWallpaper() {
        // Can be reached from the Fetch listener, so it returns early if the view is missing.
        if (im==null)
            return;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        //  Check orientation and set wallpaper accordingly

        if (isLandscape) {
            // Scales to the screen height while keeping the aspect ratio: on a 1920-pixel-high
            // screen a 1920x1080 bitmap gives percentresy 177.78 and resxcalc 3413, so the image
            // becomes 3413x1920; filter false uses nearest-neighbour sampling.
            double resx = displayMetrics.heightPixels;
            double resy = bitmap.getHeight();
            double percentresy = resx / resy * 100;
            double resxcalc = bitmap.getWidth() * percentresy / 100;
            wp = Bitmap.createScaledBitmap(bitmap, (int) resxcalc, (int) resx, false);
        }

        if (!isLandscape) {
            // When isLandscape is false, the bitmap is stretched to exactly the screen size and the
            // aspect ratio is not kept.
            wp = Bitmap.createScaledBitmap(bitmap, displayMetrics.widthPixels, displayMetrics.heightPixels, false);
        }

        // Assigning newwp here drops any earlier blur or darken result from what the navigation
        // items apply.
        owp = wp;
        newwp = wp;
        im.setImageBitmap(wp);
    }


    /**
     * Clears the static state so the next opening of this screen does not reuse the previous
     * image, orientation or lock choice.
     */
    private void resetScreen() {
        bitmap = null;
        isLandscape = true;
        lock = false;
    }

    /**
     * Loads the image by URL with Glide on a background thread, then scales and shows it on the UI
     * thread, with the same scaling rules as previewWallpaper.
     */
    private class set_wallpaper extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // In tag mode a new dialog replaces the field; otherwise the one built in onCreate is
            // used, so the field must be non-null before execute.
            if (istag) {
                progressDialog = new ProgressDialog(WallpaperPreviewActivity.this);
                progressDialog.setCancelable(false);
                progressDialog.setMessage("Getting HD Image...");
            }


            if (!progressDialog.isShowing())
                progressDialog.show();
        }

        @Override
        protected String doInBackground(String... strings) {
            String ret;
            try {
                String tmp = strings[0];
                // Feed entries carry a host-less path, so the host is added unless istag says the
                // argument is already complete.
                if (!istag) {

                    tmp = "https://www.bing.com" + strings[0];
                }

                Log.i("sxs", tmp);

                if (!isLandscape) {
                    tmp = ImageURL_Manip.get_portrait_url(tmp);
                } else {
                    tmp = ImageURL_Manip.get_update_res(tmp);
                }

                Log.i("sxs", "Later " + tmp);
                // submit().get() blocks until the image is decoded, which Glide only allows off
                // the main thread, as doInBackground is.
                bitmap = Glide.with(WallpaperPreviewActivity.this)
                        .asBitmap()
                        .load(tmp)
                        .submit()
                        .get();

                // "1" marks success; any other value, such as an exception message, counts as
                // failure and leaves the old image in place.
                ret = "1";
            } catch (Exception e) {
                ret = e.getMessage();
            }
            return ret;
        }

        @Override
        protected void onPostExecute(String ret) {
            super.onPostExecute(ret);
            // Hidden here as well, even though this path shows its progress in the dialog.
            progressBar.setVisibility(View.INVISIBLE);
            if (ret.equals("1")) {
                im = findViewById(R.id.img);
                DisplayMetrics displayMetrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

                //  Check orientation and set wallpaper accordingly

                if (isLandscape) {
                    double resx = displayMetrics.heightPixels;
                    double resy = bitmap.getHeight();
                    double percentresy = resx / resy * 100;
                    double resxcalc = bitmap.getWidth() * percentresy / 100;
                    wp = Bitmap.createScaledBitmap(bitmap, (int) resxcalc, (int) resx, false);
                }

                if (!isLandscape) {
                    wp = Bitmap.createScaledBitmap(bitmap, displayMetrics.widthPixels, displayMetrics.heightPixels, false);
                }

                owp = wp;
                newwp = wp;
                im.setImageBitmap(wp);
                // Made visible explicitly because showProgress may have hidden the view while a
                // download was running.
                im.setVisibility(View.VISIBLE);

            }
            // The dialog is closed whether or not the load succeeded.
            if (progressDialog.isShowing())
                progressDialog.dismiss();
        }
    }

    /**
     * Applies a bitmap as the system wallpaper in the background, with the result shown as a
     * toast.
     */
    private class set_on_click extends AsyncTask<Bitmap, ProgressDialog, String> {
        /**
         * Its own dialog, separate from the activity's progressDialog field.
         */
        ProgressDialog progressDialog = new ProgressDialog(WallpaperPreviewActivity.this);

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.setMessage("Updating...");
            progressDialog.show();
        }

        @Override
        protected String doInBackground(Bitmap... bitmaps) {
            String r = "0";
            Bitmap bitmap1 = bitmaps[0];
            WallpaperManager wallpaperManager = WallpaperManager.getInstance(WallpaperPreviewActivity.this);

            try {
                // On API N and above, newwp is applied with no crop hint and with backup allowed,
                // to the lock screen or the home screen according to lock; older versions apply
                // the passed bitmap, which is newwp at every call site.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    if (lock) {
                        wallpaperManager.setBitmap(newwp, null, true, WallpaperManager.FLAG_LOCK);
                    } else {
                        wallpaperManager.setBitmap(newwp, null, true, WallpaperManager.FLAG_SYSTEM);
                    }
                    lock = false;
                } else {
                    wallpaperManager.setBitmap(bitmap1);
                }
                // Reached only when setBitmap did not throw, so the date is stored only after a
                // successful apply.
                dbwOptions.settodayswallpaperdate(date);
            } catch (Exception e) {
                // Here "0" means success and "1" means failure, the opposite of set_wallpaper's
                // codes.
                r = "1";
            }

            return r;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            if (progressDialog.isShowing())
                progressDialog.dismiss();
            if (s.equals("0")) {
                Toast.makeText(getApplicationContext(), "Success!", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getApplicationContext(), "Failed to set wallpaper!", Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * buttom navigation actions
     */
    private void Bottom_nav_actions()
    {
        BottomNavigationView bottomNavigationView = findViewById(R.id.btm_navigation);
        // Marks the first item as selected when the screen opens.
        bottomNavigationView.getMenu().getItem(0).setChecked(true);
        bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                int id = item.getItemId();
                // lock is set before execute because set_on_click reads the static value later, in
                // doInBackground.
                if (id == R.id.menu_set_wallpaper) {
                    lock = false;
                    new set_on_click().execute(newwp);
                }
                if (id == R.id.menu_set_wallpaper_lockscreen) {
                    lock = true;
                    new set_on_click().execute(newwp);
                }
                if (id == R.id.menu_set_wallpaper_live) {
                    // lock stays true after launching the live wallpaper screen until a later
                    // set_on_click uses it on API 24 or above; the home screen item clears it.
                    lock = true;


                    startActivity(new Intent(getApplicationContext(), LiveWallpaperActivity.class));

                }
                // Runs on every selection, storing the "widget" extra, which may be null.
                dbwOptions.setwidget(getIntent().getStringExtra("widget"));

                // Returning true lets the navigation view show the tapped item as selected.
                return true;
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the activity has started finishing, so the static state is clean for the next
        // opening.
        resetScreen();
    }

    @Override
    protected void onDestroy() {
        // Drops this screen's listener and stops its downloads, so none reports to it any more.
        fetch.close();
        super.onDestroy();
    }

    private void image_effects() {

        FloatingActionButton blurfab = findViewById(R.id.blur);
        blurfab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Blur is always applied to wp, so it also replaces a darkened image; the second
                // click restores the plain wp.
                if (!blur_set) {
                    if (wp != null) {
                        Toast.makeText(WallpaperPreviewActivity.this, "Applied Blur", Toast.LENGTH_SHORT).show();
                        newwp = imageManipulation.blur(wp);
                        im.setImageBitmap(newwp);
                        blur_set = true;
                    } else
                        Toast.makeText(WallpaperPreviewActivity.this, "Image not fully loaded", Toast.LENGTH_SHORT).show();
                } else {
                    newwp = wp;
                    im.setImageBitmap(wp); //  remove blur
                    blur_set = false;
                }
            }
        });

        FloatingActionButton darkenfab = findViewById(R.id.darken);
        darkenfab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!darken_set) {
                    if (wp != null) {
                        Toast.makeText(WallpaperPreviewActivity.this, "Made Darker", Toast.LENGTH_SHORT).show();
                        // Darkening also starts from wp, replacing any blur rather than adding to
                        // it.
                        newwp = imageManipulation.darkenBitMap(wp);
                        im.setImageBitmap(newwp);
                        darken_set = true;
                    } else
                        Toast.makeText(WallpaperPreviewActivity.this, "Image not fully loaded", Toast.LENGTH_SHORT).show();
                } else {
                    // Undoing darken sets newwp to the unscaled source and rebuilds wp from it. A
                    // bitmap narrower than the screen is stretched to the full screen, for example
                    // 720x1280 to 1080x1920. A wider bitmap that is shorter than the screen is
                    // scaled to the screen height. Otherwise the width is kept and only the height
                    // is forced, so a 3840x2160 bitmap on a 1080x1920 screen becomes 3840x1920.
                    newwp = bitmap;
                    DisplayMetrics m = new DisplayMetrics();
                    getWindowManager().getDefaultDisplay().getMetrics(m);

                    if (m.widthPixels > bitmap.getWidth()) {
                        //  fix extra white portion
                        wp = Bitmap.createScaledBitmap(bitmap, m.widthPixels, m.heightPixels, false);
                    } else if (m.heightPixels > bitmap.getHeight()) {
                        // The width keeps the bitmap's aspect ratio. Worked example for a 1080x1920
                        // screen and a 2560x1440 bitmap: percent = 1920/1440 = 1.3333, scaled to
                        // 133.33. copyX = 2560*133.33/100 = 3413, giving a 3413x1920 image.
                        float percent = (float) m.heightPixels / bitmap.getHeight();
                        // percent is turned into a percentage and then divided by 100 again, so
                        // copyX is just the width multiplied by the height ratio.
                        percent = percent * 100;
                        float copyX = bitmap.getWidth() * percent / 100;

                        Log.i("CopyX", copyX + " " + m.heightPixels);

                        wp = Bitmap.createScaledBitmap(bitmap, (int) copyX, m.heightPixels, false);
                    } else {
                        // Only the height is changed here, so the aspect ratio is not kept.
                        wp = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth(), m.heightPixels, false);

                    }
                    // When isLandscape is false, the stretched full-screen version replaces any of the
                    // results above.
                    if (!isLandscape) {
                        wp = Bitmap.createScaledBitmap(bitmap, m.widthPixels, m.heightPixels, false);
                    }
                    im.setImageBitmap(wp); //  remove darkening
                    darken_set = false;
                }
            }
        });

    }

    /**
     * Shows or hides all seven action buttons together, then matches their labels.
     */
    private void togglevisiblity() {
        FloatingActionButton blurfab = findViewById(R.id.blur);
        FloatingActionButton darkenfab = findViewById(R.id.darken);
        FloatingActionButton lockbtn = findViewById(R.id.floatingActionButton);
        FloatingActionButton shareFab = findViewById(R.id.sharefab);
        FloatingActionButton orientationBtn = findViewById(R.id.pl);
        FloatingActionButton infoFab = findViewById(R.id.infofab);
        FloatingActionButton openWithFab = findViewById(R.id.openwith);

        // The blur button's current visibility decides the direction for every button, so they
        // stay in step.
        if (blurfab.getVisibility() == View.VISIBLE) {
            blurfab.setVisibility(View.INVISIBLE);
            darkenfab.setVisibility(View.INVISIBLE);
            lockbtn.setVisibility(View.INVISIBLE);
            shareFab.setVisibility(View.INVISIBLE);
            orientationBtn.setVisibility(View.INVISIBLE);
            infoFab.setVisibility(View.INVISIBLE);
            openWithFab.setVisibility(View.INVISIBLE);
        } else {
            blurfab.setVisibility(View.VISIBLE);
            darkenfab.setVisibility(View.VISIBLE);
            lockbtn.setVisibility(View.VISIBLE);
            shareFab.setVisibility(View.VISIBLE);
            orientationBtn.setVisibility(View.VISIBLE);
            infoFab.setVisibility(View.VISIBLE);
            openWithFab.setVisibility(View.VISIBLE);
        }
        // Each button's word (android:labelFor in activity_main) shows and hides with its button.
        ViewGroup buttons = (ViewGroup) blurfab.getParent();
        // Must run after the toggle above, because each label copies the visibility its button has
        // just been given.
        for (int i = 0; i < buttons.getChildCount(); i++) {
            View label = buttons.getChildAt(i);
            if (label.getLabelFor() != View.NO_ID)
                label.setVisibility(findViewById(label.getLabelFor()).getVisibility());
        }
    }

    public void expandfab () {

        FloatingActionButton expand=findViewById(R.id.expand);
        expand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                togglevisiblity();
            }
        });
    }

    /**
     * Offers the saved image to any app that accepts ACTION_ATTACH_DATA for images, such as a
     * wallpaper chooser, without applying it directly.
     */
    void setWallpaper (Uri uri) {
        Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("jpg", "image/*");
        startActivity(intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Returning true shows the menu inflated from menu_main.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // No items are handled here; every selection goes to the default handling.
        return super.onOptionsItemSelected(item);
    }
}
