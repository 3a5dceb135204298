// Stands in for the simple-storage library's Storage (not served), which helpers/StorageHelper
// calls: folders and files below one storage root.
package com.sromku.simple.storage;

import java.io.File;

public class Storage {

    private final File root;

    Storage(File root) {
        this.root = root;
    }

    public File getFile(String path) {
        return new File(root, path);
    }

    public boolean isDirectoryExists(String directory) {
        return new File(root, directory).isDirectory();
    }

    public boolean createDirectory(String directory) {
        return new File(root, directory).mkdirs();
    }
}
