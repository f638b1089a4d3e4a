package com.pk.bingwallpaperpro.services.unsplash;

import com.pk.bingwallpaperpro.models.BingImage;

/**
 * A row of another source in the home list. BingImageAdapter binds it as a BingImage and hides
 * its caption strip.
 */
public class UnsplashImage extends BingImage {
}
