/*
 * Shows a settings screen in which each switch or checkbox starts from a value read from
 * DBWOptions and writes its new value back to DBWOptions when toggled. onCreate must call
 * init_settings before settings, because settings reads and changes every widget field. Two master
 * toggles, automatic update and toast notification, turn their dependent checkboxes on and off.
 * The automatic update and legacy toggles also start or stop background updating. The legacy flag
 * picks the mechanism: a legacy job through Helper, or periodic work through MyWorkManager.
 */
package com.pk.bingwallpaperpro.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.pk.bingwallpaperpro.R;
import com.pk.bingwallpaperpro.services.workers.MyWorkManager;
import com.pk.bingwallpaperpro.util.DBWOptions;
import com.pk.bingwallpaperpro.util.Helper;

public class SettingsActivity extends AppCompatActivity {
    Switch autoupdate,smartupdate,portrait,blur,darken,autodownload,allregiondownload,pushnotification,toastnotification,maxswitch,showportswitch;
    CheckBox homescreen, lockscreen,overwifi,toastwallupdate,toastwalldown,legacy;
    DBWOptions options;
    ImageView back;
    Helper helper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied after super.onCreate and before setContentView, so the layout is
        // inflated with the dark theme.
        setTheme(R.style.WallpaperDarkTheme);
        setContentView(R.layout.settings);
        options = new DBWOptions(getApplication().getApplicationContext());
        helper = Helper.getInstance();
        init_settings();
        settings();
        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Schedules periodic work only if MyWorkManager reports none is scheduled, so an existing
     * schedule is not replaced. The value from helper.dailyTimeDifference is passed to
     * MyWorkManager.enabled, and a toast tells the user which branch ran.
     */
    void startWorkPeriodic(){
        if(!MyWorkManager.isScheduled(getApplicationContext())){
            MyWorkManager.enabled(getApplicationContext(),helper.dailyTimeDifference(getApplicationContext()));
            helper.showToast(getApplicationContext(),"Background service enabled",Toast.LENGTH_LONG);
        }else{
            helper.showToast(getApplicationContext(),"Already enabled",Toast.LENGTH_SHORT);
        }
    }

    /**
     * Each widget gets its stored state through setChecked before its listener is attached, so
     * opening the screen does not write options back or reschedule anything. Every listener writes
     * only its own option, except the autoupdate, toastnotification and legacy listeners, which
     * also change other widgets or the scheduling.
     */
    private void settings() {

        homescreen.setChecked(options.homescreenupdate());
        lockscreen.setChecked(options.lockscreenupdate());
        overwifi.setChecked(options.overwifionly());
        autoupdate.setChecked(options.autoupdate());
        // The home screen, lock screen, Wi-Fi and legacy options can only be changed while
        // automatic update is on. They keep their checked state while disabled.
        homescreen.setEnabled(options.autoupdate());
        lockscreen.setEnabled(options.autoupdate());
        overwifi.setEnabled(options.autoupdate());
        legacy.setEnabled(options.autoupdate());
        // The order inside this listener is: save the flag, update which dependent checkboxes are
        // enabled, then start or stop the one mechanism picked by the current legacy flag. Turning
        // automatic update off cancels only that mechanism. The "disabled" toast is shown in both
        // cases, while enabling leaves any message to startWorkPeriodic or to the legacy
        // scheduler.
        autoupdate.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                options.setautoupdate(isChecked);
                homescreen.setEnabled(isChecked);
                lockscreen.setEnabled(isChecked);
                overwifi.setEnabled(isChecked);
                legacy.setEnabled(isChecked);

                if (isChecked) {
                    if (options.islegacy()) {
                        helper.scheduleLegacyJob(getApplicationContext());
                    } else {
                        startWorkPeriodic();
                    }
                } else {
                    if (options.islegacy()) {
                        helper.cancelLegacyJob(getApplicationContext());
                    } else {
                        MyWorkManager.disabled(getApplicationContext());
                    }
                    helper.showToast(getApplicationContext(), "Automatic update disabled", Toast.LENGTH_SHORT);
                }
            }

        });
        // The home and lock screen choices are only stored here; the update jobs read them later,
        // and changing them does not reschedule anything.
        homescreen.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                options.sethomescreen(isChecked);
            }
        });
        lockscreen.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                options.setlockscreen(isChecked);
            }
        });
        overwifi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                options.setwifi(isChecked);
            }
        });


        // The smart, portrait, blur, darken, download and push options below all follow the same
        // rule: load the stored value, then save each toggle straight to DBWOptions.
        smartupdate.setChecked(options.issmart());
        smartupdate.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    options.setsmart(isChecked);
            }
        });
        portrait.setChecked(options.portraitmode());
        portrait.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                options.setportrait(isChecked);
            }
        });
        blur.setChecked(options.isblur());
        blur.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                options.setblur(isChecked);
            }
        });
        darken.setChecked(options.darken());
        darken.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                options.setdarken(isChecked);
            }
        });
        autodownload.setChecked(options.autodownload());
        autodownload.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                options.setautodownload(isChecked);
            }
        });
        allregiondownload.setChecked(options.isallregiondownload());
        allregiondownload.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                options.setallregiondownload(isChecked);
            }
        });
        pushnotification.setChecked(options.pushnotification());
        pushnotification.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                options.setpushnotifi(isChecked);
            }
        });

        // The sub-options keep their stored checked state even while they are disabled, so turning
        // toast notification back on restores the user's earlier choices.
        toastwallupdate.setChecked(options.toastonupdate());
        toastwalldown.setChecked(options.toastondownload());


        // The two toast sub-options can only be changed while toast notification is on, in the
        // same way that the automatic update options depend on automatic update.
        toastwallupdate.setEnabled(options.toastnotification());
        toastwalldown.setEnabled(options.toastnotification());

        toastnotification.setChecked(options.toastnotification());
        // Only the master flag and the enabled state are changed here; the checked values of the
        // two sub-options stay as stored.
        toastnotification.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                options.settoastnotifi(isChecked);
                toastwallupdate.setEnabled(isChecked);
                toastwalldown.setEnabled(isChecked);

            }
        });
        toastwallupdate.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                options.settoastupdate(isChecked);
            }
        });
        toastwalldown.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                options.settoastdownload(isChecked);
            }
        });
        // The legacy checkbox can only be toggled while automatic update is on. When the user
        // switches it, one mechanism is stopped and the other started.
        legacy.setChecked(options.islegacy());
        legacy.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                options.setLegacy(isChecked);
                // Switch between the legacy job and the WorkManager periodic work
                if(isChecked){
                    // WorkManager is disabled before the legacy job is scheduled. The reverse path
                    // starts periodic work before cancelling the legacy job, so the two never run
                    // at once within this handler.
                    MyWorkManager.disabled(getApplicationContext());
                    helper.scheduleLegacyJob(getApplicationContext());
                }else{
                    startWorkPeriodic();
                    helper.cancelLegacyJob(getApplicationContext());
                }

            }
        });
        // The stored resolution is a string. Only "full" shows as checked, and any other stored
        // value shows as unchecked. Toggling always writes either "full" or "regular".
        maxswitch.setChecked(options.maxResolution().equals("full"));
        maxswitch.setOnCheckedChangeListener((v, isChecked) -> {
            if (isChecked) {
                options.setMaxResolution("full");
            }else {
                options.setMaxResolution("regular");
            }
        });

        showportswitch.setChecked(options.getShowPortrait());
        showportswitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                options.setShowPortrait(isChecked);
            }
        });
    }

    /**
     * Each field's type must match the widget type used in the layout, or assigning
     * findViewById's result throws ClassCastException here.
     */
    private void init_settings() {
        autoupdate = findViewById(R.id.autoupdatewallpaper);
        smartupdate = findViewById(R.id.smartupdate);
        portrait = findViewById(R.id.portrait);
        overwifi = findViewById(R.id.overwifi);
        blur = findViewById(R.id.applyblur);
        darken = findViewById(R.id.applydarken);
        autodownload = findViewById(R.id.autodownload);
        allregiondownload = findViewById(R.id.allregiondownload);
        pushnotification = findViewById(R.id.pushnotification);
        toastnotification = findViewById(R.id.toastnotification);

        // These six fields are CheckBox views, unlike the Switch fields above.
        homescreen = findViewById(R.id.homescreen);
        lockscreen = findViewById(R.id.lockscreen);
        toastwallupdate = findViewById(R.id.toasthomescreen);
        toastwalldown = findViewById(R.id.toastwalldown);
        legacy = findViewById(R.id.legacyscreen);
        maxswitch = findViewById(R.id.maxresswitch);
        showportswitch = findViewById(R.id.showportraitswitch);
    }

}
