/*
 * Maps each call to a fixed event name and passes it with its value to log. log writes one debug
 * line, "event: value", under the tag Analytics. Nothing leaves the device log. Callers can pass
 * any Context, and the event and value are formatted the same way.
 */
package com.jalbeza.app.number_coloring.helpers;

import android.content.Context;
import android.util.Log;

/**
 * Analytics events of the Android host, written to the log.
 */
public class Analytics {
    /**
     * Every line goes under this tag, so filtering the log by it shows all events.
     */
    private static final String TAG = "Analytics";

    public static final String SubClickPremiumPicture = "premium_picture";
    public static final String SubClickIcon30 = "icon_30";
    public static final String SubClickIcon50 = "icon_50";
    public static final String SubClickPromoScreen30 = "promo_screen_30";
    public static final String SubClickPromoScreen50 = "promo_screen_50";

    public static final String ProgressStarted = "progress_started";
    public static final String ProgressFinished = "progress_finished";

    /**
     * Static methods only; no instances.
     */
    private Analytics() { }

    /**
     * For example, log("share", "photo") writes "share: photo" at debug level.
     */
    private static void log(String event, String value) {
        Log.d(TAG, event + ": " + value);
    }

    public static void logBannerErrorCode(int errorCode) {
        // The code becomes decimal text, so error code 3 gives "banner_error: 3".
        log("banner_error", String.valueOf(errorCode));
    }

    public static void logBannerLoaded() {
        // The value is empty, so the line reads "banner_loaded: " with nothing after the colon.
        log("banner_loaded", "");
    }

    public static void logShareEvent(Context context, String type) {
        log("share", type);
    }

    public static void logCMadClick(Context context, String adPackage) {
        log("cm_ad_click", adPackage);
    }

    public static void logIABClick(Context context, String sku) {
        log("iab_click", sku);
    }

    /**
     * The step is logged as given; each step of a purchase funnel is a separate line.
     */
    public static void logFunnelPurchase(Context context, String step) {
        log("funnel_purchase", step);
    }

    public static void logIABSubPurchaseClick(Context context, String place) {
        log("iab_sub_purchase_click", place);
    }

    public static void logIABPurchase(Context context, String sku) {
        log("iab_purchase", sku);
    }

    public static void logIABSubPurchase(Context context, String sku) {
        log("iab_sub_purchase", sku);
    }

    public static void logProgress(Context context, String progress) {
        log("progress", progress);
    }

    public static void logTopStarted(Context context, String picture) {
        log("top_started", picture);
    }

    public static void logTopFinished(Context context, String picture) {
        log("top_finished", picture);
    }

    public static void logScreenName(Context context, String screenName) {
        log("screen", screenName);
    }

    public static void logAdRewardUnlockEvent(Context context, String category) {
        log("ad_reward_unlock", category);
    }

    /**
     * This and logPictureOfDayNotification take no Context. Their names differ, so the two kinds
     * of notification stay apart in the log.
     */
    public static void logNotification(String action) {
        log("notification", action);
    }

    public static void logPictureOfDayNotification(String action) {
        log("pod_notification", action);
    }
}
