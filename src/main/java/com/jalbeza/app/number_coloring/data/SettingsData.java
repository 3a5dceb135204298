/*
 * Enumerates clear, save, wallpaper, photo, settings and share actions. Each stores a string equal
 * to its name, and the comma before the lone semicolon is legal Java.
 */
package com.jalbeza.app.number_coloring.data;

public enum SettingsData {

    ClearAll("ClearAll"),
    SaveAsJPG("SaveAsJPG"),
    SetAsWallpaper("SetAsWallpaper"),
    LoadPhoto("LoadPhoto"),
    SaveToGallery("SaveToGallery"),
    Settings("Settings"),
    ShareFB("ShareFB"),
    ShareAPhoto("ShareAPhoto"),
    SharePublic("SharePublic"),

    ;


    private final String name;

    SettingsData(String name) {
        this.name = name;
    }
}
