/*
 * Runs a single camera or gallery round trip and then finishes. onCreate gets a fresh target file
 * from StorageHelper and launches one request, or restores that file after the activity is
 * recreated. onActivityResult turns the outcome into a path, copying gallery content into the
 * file. finishWithPath reports it. The file is kept in the saved state because the result can
 * arrive at a recreated instance.
 */
package com.jalbeza.app.number_coloring.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;

import com.blankj.utilcode.util.FileIOUtils;
import com.jalbeza.app.number_coloring.helpers.EventException;
import com.jalbeza.app.number_coloring.helpers.StorageHelper;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

/**
 * Takes a picture with the camera (extra "photo") or picks one from the gallery (extra "gallery")
 * into the file StorageHelper gives, and returns that file's path as the result extra "path".
 */
public class ImageActivity extends Activity {
    private static final int REQUEST_CAMERA = 666;
    private static final int REQUEST_GALLERY = 333;

    /**
     * Target for both sources: the camera writes into it, and gallery content is copied into it.
     */
    private File imageFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // On recreation the earlier request is still pending, so returning here stops a second
        // camera or gallery launch.
        if (savedInstanceState != null) {
            imageFile = (File) savedInstanceState.getSerializable("file");
            return;
        }
        imageFile = StorageHelper.getFile(this);
        // Without a file nothing is launched and the caller gets RESULT_CANCELED.
        if (imageFile == null) {
            finishWithPath(null);
        } else if (getIntent().getBooleanExtra("photo", false)) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // With EXTRA_OUTPUT the camera writes the image straight to imageFile, so the result
            // is checked by the file existing rather than by the returned intent.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imageFile));
            startActivityForResult(intent, REQUEST_CAMERA);
        } else {
            startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_GALLERY);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("file", imageFile);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String path = null;
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CAMERA && imageFile.exists()) {
                path = imageFile.getPath();
            } else if (requestCode == REQUEST_GALLERY && data != null && data.getData() != null) {
                try {
                    // A false return from writeFileFromIS leaves path null, which is reported as
                    // cancelled.
                    if (FileIOUtils.writeFileFromIS(imageFile, getContentResolver().openInputStream(data.getData()))) {
                        path = imageFile.getPath();
                    }
                } catch (Exception e) {
                    EventBus.getDefault().post(new EventException(e));
                    Log.e("Number-Coloring", "Cannot read the picked image", e);
                }
            }
        }
        // Every outcome ends here, including a user cancel or an unknown request code.
        finishWithPath(path);
    }

    private void finishWithPath(String path) {
        // RESULT_OK only with a non-null path; the "path" extra is put even when it is null.
        setResult(path != null ? RESULT_OK : RESULT_CANCELED, new Intent().putExtra("path", path));
        finish();
    }
}
