/*
 * Shows the picture the live wallpaper draws as a single full-screen ImageView on a white
 * background.
 */
package com.jalbeza.app.number_coloring.wallpaper;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;

/**
 * Settings screen of the live wallpaper: shows the picture the wallpaper draws.
 */
public class WallpaperPreferenceActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ImageView preview = new ImageView(this);
        preview.setBackgroundColor(Color.WHITE);
        // The file comes from PainterWallpaperService.getWallpaperFile, the one the engine draws;
        // if decodeFile returns null, the view gets no bitmap and only the white background shows.
        preview.setImageBitmap(BitmapFactory.decodeFile(PainterWallpaperService.getWallpaperFile(this).getPath()));
        setContentView(preview);
    }
}
