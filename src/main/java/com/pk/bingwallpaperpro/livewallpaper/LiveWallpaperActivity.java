/*
 * Inflates the introduction layout with view binding and makes its root the content view. The
 * binding is kept only long enough to wire the activate button, whose click passes this activity
 * to Helper's launchLiveWallpaperService.
 */
package com.pk.bingwallpaperpro.livewallpaper;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.pk.bingwallpaperpro.databinding.FragmentIntroductionBinding;
import com.pk.bingwallpaperpro.util.Helper;

/**
 * Introduces the live wallpaper; its button sends the user to the system's picker.
 */
public class LiveWallpaperActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentIntroductionBinding binding = FragmentIntroductionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.activateButton.setOnClickListener(
                v -> Helper.getInstance().launchLiveWallpaperService(this));
    }
}
