// Stands in for the simple-storage library's Storage (not served), under the obfuscated name f
// that helpers/StorageHelper imports: folders and files below one storage root.
package com.sromku.simple.storage;

import java.io.File;

public class f {

    private final File root;

    f(File root) {
        this.root = root;
    }

    /** getFile(String path) */
    public File a(String path) {
        return new File(root, path);
    }

    /** isDirectoryExists(String) */
    public boolean b(String directory) {
        return new File(root, directory).isDirectory();
    }

    /** createDirectory(String) */
    public boolean c(String directory) {
        return new File(root, directory).mkdirs();
    }
}
