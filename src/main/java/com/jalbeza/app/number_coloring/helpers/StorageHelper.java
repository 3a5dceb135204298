/*
 * Chooses a storage root, external when it is writable and internal otherwise, and returns a new
 * timestamped JPEG file inside a hidden photos folder under a fixed app directory, creating that
 * folder first if needed.
 */
package com.jalbeza.app.number_coloring.helpers;

import android.content.Context;
import android.os.Environment;

import com.jalbeza.app.number_coloring.Const;
import com.sromku.simple.storage.SimpleStorage;
import com.sromku.simple.storage.Storage;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class StorageHelper implements Const {
    private StorageHelper() { }

    public static File getFile(Context con) {
        // Returns null whenever external media is not mounted, so callers must handle a missing
        // file.
        if (Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED)) {
            Storage storage = getStorage(con);

            String directoryName = "NumberColoring";

            if (!storage.isDirectoryExists(directoryName + "/.photos"))
                storage.createDirectory(directoryName + "/.photos");

            // Names take the form photo + yyyyMMdd_HHmmss + .jpg, so two calls within the same
            // second produce the same name.
            String fileName = "photo" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".jpg";

            return storage.getFile(directoryName + "/.photos/" + fileName);
        } else {
            return null;
        }
    }

    public static Storage getStorage(Context context) {
        if (SimpleStorage.isExternalStorageWritable())
            return SimpleStorage.getExternalStorage();
        else
            return SimpleStorage.getInternalStorage(context);
    }
}
