/*
 * Maps each screen id to a factory that builds that screen from the loose params given to
 * ScreenManager.showScreen. Only the coloring, continue and loading screens read params. They read
 * them by position with unchecked casts, so callers must pass values in the order each constant
 * expects.
 */
package com.jalbeza.app.number_coloring.screens;

import com.jalbeza.app.number_coloring.data.JsonSavedData;
import com.jalbeza.app.number_coloring.data.Template;

public enum ScreenEnum
{

    SCREEN_COLORING
            {
                @Override
                protected AbstractScreen getScreen(Object... params) {
                    return new ColoringScreen((Template) params[0], (JsonSavedData) params[1]);
                }
            },
    SCREEN_TEMPLATES_LIST
            {
                @Override
                protected AbstractScreen getScreen(Object... params) {
                    return new TemplatesListScreen();
                }
            },
    SCREEN_TEMPLATES
            {
                @Override
                protected AbstractScreen getScreen(Object... params) {
                    return new TemplatesScreen();
                }
            },
    SCREEN_CATEGORIES
            {
                @Override
                protected AbstractScreen getScreen(Object... params) {
                    return new CategoriesScreen();
                }
            },
    SCREEN_GALLERY
            {
                @Override
                protected AbstractScreen getScreen(Object... params) {
                    return new GalleryScreen();
                }
            },
    SCREEN_CONTINUE
            {
                @Override
                protected AbstractScreen getScreen(Object... params)
                {
                    return new ContinueScreen((String) params[0]);
                }
            },
    SCREEN_LOADING
            {
                @Override
                protected AbstractScreen getScreen(Object... params)
                {
                    // Passes the whole params array, so LoadingScreen sees its own next-screen
                    // value again at index 0. For example, [SCREEN_TEMPLATES] gives next screen
                    // SCREEN_TEMPLATES with no further params.
                    return new LoadingScreen((ScreenEnum) params[0],  params);
                }
            };
    protected abstract AbstractScreen getScreen(Object... params);

}
