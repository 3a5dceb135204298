/*
 * Live wallpaper that redraws when it becomes visible or its surface changes. Each draw decodes
 * the saved picture, fills the canvas white and scales the bitmap to cover it, centred. The edges
 * that overflow are cropped, and then the canvas is posted.
 */
package com.jalbeza.app.number_coloring.wallpaper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import java.io.File;

/**
 * Live wallpaper showing the picture the game saves for it (Gdx.files.external
 * "NumberColoring/.wallpaper/wallpaperImage.png", i.e. below getExternalFilesDir(null)), scaled to
 * cover the screen.
 */
public class PainterWallpaperService extends WallpaperService {

    /**
     * Package-visible; the path resolves to the same file the game writes under its external files
     * directory.
     */
    static File getWallpaperFile(Context context) {
        return new File(context.getExternalFilesDir(null), "NumberColoring/.wallpaper/wallpaperImage.png");
    }

    @Override
    public Engine onCreateEngine() {
        return new PainterEngine();
    }

    private class PainterEngine extends Engine {

        @Override
        public void onVisibilityChanged(boolean visible) {
            if (visible) {
                // Redrawing on every show picks up a picture saved while the wallpaper was hidden.
                draw(getSurfaceHolder());
            }
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);
            draw(holder);
        }

        private void draw(SurfaceHolder holder) {
            // Read again on each draw, so a picture saved later by the game shows up.
            Bitmap bitmap = BitmapFactory.decodeFile(getWallpaperFile(PainterWallpaperService.this).getPath());
            Canvas canvas = holder.lockCanvas();
            // lockCanvas returns null when the surface is not ready; nothing is drawn then.
            if (canvas == null) {
                return;
            }
            try {
                // White stays visible when the file is missing or cannot be decoded.
                canvas.drawColor(Color.WHITE);
                if (bitmap != null) {
                    // Cover scale, the larger of the two ratios. For example, a 1080x1920 canvas
                    // with a 1000x1000 bitmap gives max(1.08, 1.92) = 1.92. That makes a 1920x1920
                    // image with left -420 and top 0, so the sides are cropped.
                    float scale = Math.max((float) canvas.getWidth() / bitmap.getWidth(), (float) canvas.getHeight() / bitmap.getHeight());
                    int width = Math.round(bitmap.getWidth() * scale);
                    int height = Math.round(bitmap.getHeight() * scale);
                    int left = (canvas.getWidth() - width) / 2;
                    int top = (canvas.getHeight() - height) / 2;
                    canvas.drawBitmap(bitmap, null, new Rect(left, top, left + width, top + height), null);
                    // The bitmap is decoded anew on every draw, so its pixels are released right
                    // after use.
                    bitmap.recycle();
                }
            } finally {
                // In finally, so the surface is unlocked and posted even if drawing throws;
                // otherwise it would stay locked.
                holder.unlockCanvasAndPost(canvas);
            }
        }
    }
}
