/*
 * Shows the labels fetched from a web service as tappable tags, and opens ListByTagActivity for
 * the tag the user taps. get_tags runs the request off the main thread behind a progress dialog
 * that cannot be cancelled. It parses a JSON array of objects and collects each "label" string
 * into labels. onPostExecute then hands that list to the TagGroup and attaches the click listener.
 */
package com.pk.bingwallpaperpro.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.database.FirebaseDatabase;
import com.pk.bingwallpaperpro.R;
import com.pk.bingwallpaperpro.util.Constant;
import com.pk.bingwallpaperpro.util.DBWOptions;

import java.util.ArrayList;

import me.gujun.android.taggroup.TagGroup;

import org.json.JSONArray;
import org.json.JSONObject;
import org.jsoup.Jsoup;

public class TagViewActivity extends AppCompatActivity {
    DBWOptions options;
    ProgressDialog pd;
    TagGroup tagGroup;
    ArrayList<String> labels=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.WallpaperDarkTheme);
        setContentView(R.layout.activity_tag_view);
        FirebaseDatabase.getInstance().getReference().child("Labels");
        options=new DBWOptions(getApplicationContext());
        tagGroup = findViewById(R.id.tag_group);
        pd = new ProgressDialog(this);
        new get_tags().execute();
        ImageView back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * doInBackground returns null on success, or the exception text on failure, which
     * onPostExecute shows as a toast.
     */
    private class get_tags extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd.setMessage("Loading...");
            // Because the dialog is not cancellable, the user cannot dismiss it until
            // onPostExecute runs.
            pd.setCancelable(false);
            pd.show();
        }

        @Override
        protected String doInBackground(String... strings) {
            String urlString = Constant.service_url+"labels/all";
            String text="";
            try {
                // ignoreContentType lets Jsoup accept a non-HTML response, and text() returns the
                // body as plain text, which is then parsed as a JSON array.
                text = Jsoup.connect(urlString).ignoreContentType(true).header("Authorization", "YOUR_API_KEY").get().text();
                 JSONArray jsonArray = new JSONArray(text);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject labelObj = jsonArray.getJSONObject(i);
                    // Each element must be an object with a "label" string; a missing key throws
                    // and ends the loop, keeping the labels added so far.
                    labels.add(labelObj.getString("label"));
                }
            } catch (Exception e) {
                e.printStackTrace();
                return e.toString();
            }
            return null;
        }


        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            if (pd.isShowing()) {
                pd.dismiss();
            }
            if (s != null)
                Toast.makeText(getApplicationContext(), s, Toast.LENGTH_SHORT).show();
            // Tags are set even after a failure, so any labels parsed before the exception are
            // still shown.
            tagGroup.setTags(labels);
            tagGroup.setOnTagClickListener(new TagListener());
        }
    }

    class TagListener implements TagGroup.OnTagClickListener{
        @Override
        public void onTagClick(String tag) {
            // The tapped tag's text is passed under the extra key "tag".
            Intent i = new Intent(TagViewActivity.this,ListByTagActivity.class);
            i.putExtra("tag",tag);
            startActivity(i);
        }
    }

    public class label{
        String date;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }
    }
}
