// Stands in for the simple-storage library's SimpleStorage (not served), which
// helpers/StorageHelper calls: hands out the external or internal storage.
package com.sromku.simple.storage;

import android.content.Context;
import android.os.Environment;

public class SimpleStorage {

    public static Storage getExternalStorage() {
        return new Storage(Environment.getExternalStorageDirectory());
    }

    public static Storage getInternalStorage(Context context) {
        return new Storage(context.getFilesDir());
    }

    public static boolean isExternalStorageWritable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
