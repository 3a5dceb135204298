// Stands in for the simple-storage library's SimpleStorage (not served), under the obfuscated
// name d that helpers/StorageHelper imports: hands out the external or internal storage.
package com.sromku.simple.storage;

import android.content.Context;
import android.os.Environment;

public class d {

    /** getExternalStorage() */
    public static f a() {
        return new f(Environment.getExternalStorageDirectory());
    }

    /** getInternalStorage(Context) */
    public static f b(Context context) {
        return new f(context.getFilesDir());
    }

    /** isExternalStorageWritable() */
    public static boolean d() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
