/*
 * Launches ImageActivity for a result, flagged as camera capture or gallery pick, and stores the
 * path later passed to setImageResult so getSelectedFilePath can return it.
 */
package com.jalbeza.app.number_coloring;

import android.app.Activity;
import android.content.Intent;

import com.jalbeza.app.number_coloring.activities.ImageActivity;
import com.jalbeza.app.number_coloring.listeners.AndroidImageOpener;

public class AndroidGalleryOpener implements AndroidImageOpener, Const {
    Activity activity;
    /**
     * Stays null until setImageResult is first called.
     */
    private String currentImagePath;

    public AndroidGalleryOpener(Activity activity) {
        this.activity = activity;
    }

    public String getSelectedFilePath() {
        return currentImagePath;
    }

    @Override
    public void selectPhotoFromCamera() {
        Intent i = new Intent(activity, ImageActivity.class);
        i.putExtra("photo", true);
        // The distinct request code lets the activity's result handler tell a camera photo from a
        // gallery pick.
        activity.startActivityForResult(i, PHOTO_TAKEN);
    }

    @Override
    public void selectPhotoFromGallery() {
        Intent i = new Intent(activity, ImageActivity.class);
        i.putExtra("gallery", true);
        activity.startActivityForResult(i, PHOTO_SELECTED);
    }

    public void setImageResult(String path) {
        currentImagePath = path;
    }
}
