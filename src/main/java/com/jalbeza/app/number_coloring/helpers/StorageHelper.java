package com.jalbeza.app.number_coloring.helpers;

import android.content.Context;
import android.os.Environment;

import com.jalbeza.app.number_coloring.Const;
import com.sromku.simple.storage.d;
import com.sromku.simple.storage.f;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class StorageHelper implements Const {
    private StorageHelper() { }

    public static File getFile(Context con) {
        if (Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED)) {
            f storage = getStorage(con);

            String directoryName = "NumberColoring";

            if (!storage.b(directoryName + "/.photos"))
                storage.c(directoryName + "/.photos");

            String fileName = "photo" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".jpg";

            return storage.a(directoryName + "/.photos/" + fileName);
        } else {
            return null;
        }
    }

    public static f getStorage(Context context) {
        if (d.d())
            return d.a();
        else
            return d.b(context);
    }
}
