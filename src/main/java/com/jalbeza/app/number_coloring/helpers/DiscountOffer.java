package com.jalbeza.app.number_coloring.helpers;

import android.content.Context;
import android.util.Log;

import com.jalbeza.app.number_coloring.Const;

import java.util.concurrent.TimeUnit;

/**
 * The subscription discounts. The 30 % offer lasts the number of days Remote Config gives, counted
 * from the first time it is shown, unless a 50 % push switched it off; the 50 % offer is on while
 * the flag set by its push is.
 */
public class DiscountOffer {
    /**
     * This is a lazy singleton without synchronization. It keeps no state itself; everything lives
     * in Preferences.
     */
    private static DiscountOffer instance;

    private DiscountOffer() { }

    public static DiscountOffer getInstance() {
        if (instance == null) {
            instance = new DiscountOffer();
        }
        return instance;
    }

    /**
     * Stores the length of the 30 % offer in hours; an empty or malformed value means no offer.
     */
    public void initDiscountOffer(Context context, String days) {
        int hours = 0;
        try {
            // For example, "3" or " 3 " gives 72 hours. Null or non-numeric input is caught and
            // stores 0. Days must stay below 89478486 for the hours to fit in an int.
            hours = Integer.parseInt(days.trim()) * 24;
        } catch (RuntimeException e) {
            Log.d("DiscountOffer", "no 30% offer length: " + days);
        }
        Preferences.putInteger(context, Const.DISCOUNT_OFFER_TIME, hours);
    }

    /**
     * Called when the offer is first shown: starts the 30 % countdown.
     */
    public void sendOfferPromo30Event(Context context) {
        // Only the first showing starts the countdown; later calls keep the stored start time.
        if (isOffer30Active(context) && Preferences.getLong(context, Const.DISCOUNT_OFFER_START_TIME, 0L) == 0L) {
            Preferences.putLong(context, Const.DISCOUNT_OFFER_START_TIME, System.currentTimeMillis());
            Log.d("DiscountOffer", "30% offer shown");
        }
    }

    public boolean isDiscountActive(Context context) {
        return isOffer30Active(context) || isOffer50Active(context);
    }

    public boolean isOffer30Active(Context context) {
        // The stored hours are converted to milliseconds, e.g. 72 h is 259200000 ms.
        long length = TimeUnit.HOURS.toMillis(Preferences.getInteger(context, Const.DISCOUNT_OFFER_TIME, 0));
        long start = Preferences.getLong(context, Const.DISCOUNT_OFFER_START_TIME, 0L);
        // The flag defaults to true. A start of 0 means the offer was not shown yet, so it still
        // counts as active.
        return Preferences.getBoolean(context, Const.IS_DISCOUNT30_ACTIVE, true) && length > 0
                && (start == 0L || System.currentTimeMillis() - start < length);
    }

    public boolean isOffer50Active(Context context) {
        return Preferences.getBoolean(context, Const.IS_DISCOUNT50_ACTIVE, false);
    }
}
