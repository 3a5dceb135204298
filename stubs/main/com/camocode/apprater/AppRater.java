// Stand-in for the publisher's app-rater SDK (not served). It counts launches and days since the
// first launch and says when the rate dialog may show; the game draws the dialog itself, so the
// icon, title and activity settings of the SDK's own dialog are taken and not used. Rater events
// are written to the log.
package com.camocode.apprater;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class AppRater {

    private static final String TAG = "AppRater";
    private static final String PREFS = "cm_apprater";
    private static final String KEY_FIRST_LAUNCH = "first_launch";
    private static final String KEY_LAUNCHES = "launches";
    private static final String KEY_DONT_SHOW = "dont_show";
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;
    private static final AppRater INSTANCE = new AppRater();

    private int minDays;
    private int minLaunches;

    private AppRater() { }

    public static AppRater getInstance() {
        return INSTANCE;
    }

    public AppRater setMinDays(int minDays) {
        this.minDays = minDays;
        return this;
    }

    public AppRater setMinLaunches(int minLaunches) {
        this.minLaunches = minLaunches;
        return this;
    }

    public AppRater setIconResource(String iconResource) {
        return this;
    }

    public AppRater setFlatIconResource(String flatIconResource) {
        return this;
    }

    public AppRater setLaunchingActivity(String launchingActivity) {
        return this;
    }

    public AppRater setAppTitle(String appTitle) {
        return this;
    }

    public AppRater setShowRateDialog(boolean showRateDialog) {
        return this;
    }

    /** Counts one launch. */
    public AppRater build(Context context) {
        SharedPreferences prefs = prefs(context);
        SharedPreferences.Editor editor = prefs.edit().putInt(KEY_LAUNCHES, prefs.getInt(KEY_LAUNCHES, 0) + 1);
        if (!prefs.contains(KEY_FIRST_LAUNCH)) {
            editor.putLong(KEY_FIRST_LAUNCH, System.currentTimeMillis());
        }
        editor.apply();
        return this;
    }

    public boolean canShowDialog(Context context) {
        SharedPreferences prefs = prefs(context);
        long firstLaunch = prefs.getLong(KEY_FIRST_LAUNCH, System.currentTimeMillis());
        return !prefs.getBoolean(KEY_DONT_SHOW, false)
                && prefs.getInt(KEY_LAUNCHES, 0) >= minLaunches
                && System.currentTimeMillis() - firstLaunch >= minDays * DAY_MILLIS;
    }

    /** The user went to rate: never ask again. */
    public void logClickYes(Context context) {
        prefs(context).edit().putBoolean(KEY_DONT_SHOW, true).apply();
    }

    /** Not now: the days and launches count again from here. */
    public void logClickNo(Context context) {
        prefs(context).edit().putLong(KEY_FIRST_LAUNCH, System.currentTimeMillis()).putInt(KEY_LAUNCHES, 0).apply();
    }

    public void logClickDontShow(Context context) {
        prefs(context).edit().putBoolean(KEY_DONT_SHOW, true).apply();
    }

    public void logShowDialog() {
        Log.d(TAG, "dialog shown");
    }

    public static void logRaterRate(Context context, int stars) {
        Log.d(TAG, "rate: " + stars);
    }

    public static void logRaterFeedback(Context context, String message) {
        Log.d(TAG, "feedback: " + message);
    }

    public static void logRaterShow(Context context) {
        Log.d(TAG, "rater shown");
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
