/*
 * Hands the system an engine that repaints whenever its surface changes and each time it becomes
 * visible again. Every paint decodes the file at Helper's current path afresh, so a newer image at
 * that path shows on the next redraw; nothing is cached between paints.
 */
package com.pk.bingwallpaperpro.livewallpaper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import com.pk.bingwallpaperpro.util.Helper;

/**
 * Live wallpaper that shows the last previewed image (Helper.currentWallPath) scaled to its
 * surface.
 */
public class LiveWallpaperService extends WallpaperService {

    @Override
    public Engine onCreateEngine() {
        return new PreviewEngine();
    }

    class PreviewEngine extends Engine {

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);
            draw(holder);
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            if (visible) {
                draw(getSurfaceHolder());
            }
        }

        private void draw(SurfaceHolder holder) {
            Bitmap image = BitmapFactory.decodeFile(
                    Helper.getInstance().currentWallPath(LiveWallpaperService.this));
            // A missing or undecodable file leaves the surface as it was.
            if (image == null) {
                return;
            }
            Canvas canvas = holder.lockCanvas();
            // lockCanvas can give null, for example while the surface is not ready, and then there
            // is nothing to draw on.
            if (canvas == null) {
                return;
            }
            try {
                // A null source rectangle takes the whole bitmap, and the destination is the full
                // canvas, so the image is stretched to fill it without keeping its aspect ratio.
                canvas.drawBitmap(image, null, new Rect(0, 0, canvas.getWidth(), canvas.getHeight()), null);
            } finally {
                // Unlocking in finally releases the surface even if drawing throws, so later draws
                // can lock it again.
                holder.unlockCanvasAndPost(canvas);
            }
        }
    }
}
