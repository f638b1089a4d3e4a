/*
 * Inflates every generated view binding listed in BINDINGS with a themed inflater and checks that
 * each one yields a root view. The classes are looked up by name through reflection, so a renamed
 * or removed layout fails at Class.forName when the test runs, not at compile time.
 */
package com.pk.bingwallpaperpro;

import static org.junit.Assert.assertNotNull;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import androidx.viewbinding.ViewBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BindingsTest {
    /**
     * Each entry is a binding class name without its "Binding" suffix, which the loop appends
     * before the lookup.
     */
    static final String[] BINDINGS = {"ActivityTroubleShoot", "AppBarMainHome", "Autoupdate", "ContentMainHome",
            "ContentPrivacyPolicy", "Downloads", "FragmentAbout", "FragmentIntroduction", "FragmentMain",
            "FragmentSettings", "ImLayout", "Intro1", "Intro2", "Intro3", "Intro4", "Intro5", "NavHeaderMainHome",
            "NotificationSettings", "Settings", "SmartPortrait", "WallCard", "WallpaperEffect"};

    @Test
    public void everyBindingInflatesItsLayoutAndFindsItsViews() throws Exception {
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.WallpaperDarkTheme));
        for (String name : BINDINGS) {
            Class<?> binding = Class.forName("com.pk.bingwallpaperpro.databinding." + name + "Binding");
            // inflate(LayoutInflater) is static on each binding class, so invoke is given a null
            // target.
            ViewBinding bound = (ViewBinding) binding.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
            assertNotNull(name, bound.getRoot());
        }
    }
}
