/*
 * Static wrappers over one SharedPreferences file, opened by name on every call. Android hands
 * back the same cached instance for a given name. Writes use apply(): the in-memory value changes
 * at once and the disk write happens in the background. A get right after a put in this process
 * therefore sees the new value.
 */
package com.jalbeza.app.number_coloring.helpers;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalbeza.app.number_coloring.Const;

/**
 * Android side of the game's preferences: the same SharedPreferences file that the game opens with
 * Gdx.app.getPreferences("number-coloring-prefs"), so values written here are read there.
 */
public class Preferences {
    /**
     * This must match the name the game opens, or the two sides would read different files.
     */
    public static final String PREFS_NAME = "number-coloring-prefs";

    /**
     * Two keys alias Const values, so this side and the game use the same strings.
     */
    public static class Keys {
        /**
         * Also the key of the push payload that announces new content.
         */
        public static final String LAST_UPDATE = "last_update";
        public static final String JSON_LIST_PREFERENCE = Const.JSON_LIST_PREFERENCE;
        public static final String HINT_REWARDS_COUNT = Const.HINT_REWARDS_COUNT;
        public static final String SKU_full_premium_price = "sku-full-premium-price";
    }

    private Preferences() { }

    private static SharedPreferences get(Context context) {
        // MODE_PRIVATE keeps the file readable only by this app.
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key, boolean def) {
        return get(context).getBoolean(key, def);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        get(context).edit().putBoolean(key, value).apply();
    }

    public static String getString(Context context, String key, String def) {
        return get(context).getString(key, def);
    }

    /**
     * A null value removes the key.
     */
    public static void putString(Context context, String key, String value) {
        get(context).edit().putString(key, value).apply();
    }

    /**
     * A key stored earlier as a different type throws ClassCastException instead of returning def;
     * the same holds for the other getters.
     */
    public static int getInteger(Context context, String key, int def) {
        return get(context).getInt(key, def);
    }

    public static void putInteger(Context context, String key, int value) {
        get(context).edit().putInt(key, value).apply();
    }

    public static long getLong(Context context, String key, long def) {
        return get(context).getLong(key, def);
    }

    public static void putLong(Context context, String key, long value) {
        get(context).edit().putLong(key, value).apply();
    }
}
