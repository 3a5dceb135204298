/*
 * Checks how the shared DiscountOffer decides, through values it keeps in the app's preferences,
 * whether the 30 % offer, the 50 % offer or any discount is active. The first test covers the 30 %
 * offer's length and the start time that its first showing records. The second covers an empty
 * length and the two stored offer flags.
 */
package com.jalbeza.app.number_coloring.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import com.jalbeza.app.number_coloring.Const;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** When the 30 % and 50 % offers are on. */
@RunWith(RobolectricTestRunner.class)
public class DiscountOfferTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * getInstance returns one shared object, so each test calls initDiscountOffer with its own
     * length before it checks anything.
     */
    private final DiscountOffer offer = DiscountOffer.getInstance();

    @Test
    public void offer30LastsTheConfiguredDaysFromItsFirstShowing() {
        // The length is given with spaces around it and the offer is still active. A start 71
        // hours back stays active and 72 hours back does not, which matches 3 days of 72 hours.
        offer.initDiscountOffer(context, " 3 ");
        assertTrue(offer.isOffer30Active(context));
        offer.sendOfferPromo30Event(context);
        long start = Preferences.getLong(context, Const.DISCOUNT_OFFER_START_TIME, 0L);
        assertTrue(start > 0);
        Preferences.putLong(context, Const.DISCOUNT_OFFER_START_TIME, start - TimeUnit.HOURS.toMillis(71));
        // A second showing leaves the rewound start time as it was, so the start is recorded only
        // once.
        offer.sendOfferPromo30Event(context);
        assertEquals(start - TimeUnit.HOURS.toMillis(71), Preferences.getLong(context, Const.DISCOUNT_OFFER_START_TIME, 0L));
        assertTrue(offer.isOffer30Active(context));
        Preferences.putLong(context, Const.DISCOUNT_OFFER_START_TIME, start - TimeUnit.HOURS.toMillis(72));
        assertFalse(offer.isOffer30Active(context));
        assertFalse(offer.isDiscountActive(context));
    }

    @Test
    public void noOffer30WithoutALengthOrAfterThe50Push() {
        // An empty length gives no offer, and showing the offer then stores no start time (0 is
        // the default read back).
        offer.initDiscountOffer(context, "");
        assertFalse(offer.isOffer30Active(context));
        offer.sendOfferPromo30Event(context);
        assertEquals(0L, Preferences.getLong(context, Const.DISCOUNT_OFFER_START_TIME, 0L));
        offer.initDiscountOffer(context, "1");
        // With a length set but the 30 flag cleared and the 50 flag set, only the 50 % offer is
        // active, and isDiscountActive still reports true.
        Preferences.putBoolean(context, Const.IS_DISCOUNT30_ACTIVE, false);
        Preferences.putBoolean(context, Const.IS_DISCOUNT50_ACTIVE, true);
        assertFalse(offer.isOffer30Active(context));
        assertTrue(offer.isOffer50Active(context));
        assertTrue(offer.isDiscountActive(context));
    }
}
