/*
 * Names the app's screens, and JsonSavedData keeps one of these in its savedInScreen field. Each
 * constant stores a string matching its identifier.
 */
package com.jalbeza.app.number_coloring.data;

public enum ScreenLocation {


    SCREEN_PAINTER("SCREEN_PAINTER"),
    SCREEN_COLORING("SCREEN_COLORING"),
    SCREEN_CATEGORIES("SCREEN_CATEGORIES"),
    SCREEN_TEMPLATES_LIST("SCREEN_TEMPLATES_LIST"),
    SCREEN_TEMPLATES("SCREEN_TEMPLATES"),
    SCREEN_LOADING("SCREEN_LOADING"),
    SCREEN_CONTINUE("SCREEN_CONTINUE"),
    SCREEN_GALLERY("SCREEN_GALLERY");



    private final String name;

    ScreenLocation(String name) {
        this.name = name;
    }
}
