// The start of the app here, with Robolectric as its host: it starts the server stand-in, routes
// the app's hosts to it, launches HomeActivity, prints the rows the list shows and writes a PNG
// screenshot to target/home.png. Not a test: surefire's default includes don't name it, so only
// `mvn test -Dtest=StartApp` runs it; -Dmkt=en-GB picks the stored market.
package com.pk.bingwallpaperpro.standin;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pk.bingwallpaperpro.R;
import com.pk.bingwallpaperpro.Waits;
import com.pk.bingwallpaperpro.ui.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h2100dp-mdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        StandInServer.route();
        String market = System.getProperty("mkt");
        if (market != null) {
            RuntimeEnvironment.getApplication().getSharedPreferences("DailyBingWallpaper", Context.MODE_PRIVATE)
                    .edit().putString("CC", market).commit();
        }
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView list = home.findViewById(R.id.my_recycler_view);
        Waits.until(() -> list.getChildCount() > 0 && list.getChildCount() == list.getAdapter().getItemCount()
                && ((ImageView) list.getChildAt(list.getChildCount() - 1).findViewById(R.id.wall_im)).getDrawable() instanceof BitmapDrawable);
        System.out.println("Home shows " + list.getAdapter().getItemCount() + " images:");
        for (int i = 0; i < list.getChildCount(); i++) {
            System.out.println("  " + ((TextView) list.getChildAt(i).findViewById(R.id.info_text)).getText());
        }
        View screen = home.getWindow().getDecorView();
        int width = screen.getWidth(), height = screen.getHeight();
        Bitmap shot = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/home.png");
    }
}
