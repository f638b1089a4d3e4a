package android.app.wallpaper;

/**
 * Robolectric 4.18.1's ShadowWallpaperManager names this API 36 class, which android-all 15
 * lacks; an empty class of the name lets WallpaperManager work at sdk 35.
 */
public final class WallpaperDescription {
}
