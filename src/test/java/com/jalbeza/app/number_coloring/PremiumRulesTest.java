/*
 * Checks the three purchase flags that Tools stores and how AndroidLauncher reads them and changes
 * them when the billing callbacks arrive. Each test gets a newly set-up launcher from setUp, and
 * sets all three flags through the flags helper before it asserts anything. The first test shows
 * that isPremium is true for any one flag, while isSubscriptionOrPremiumActive is true only for
 * lifetime or subscription. The other two feed onQueryInventoryCompleted and onPurchasesUpdated
 * directly, then read back the flags, the banner's visibility and the BillingManager log.
 */
package com.jalbeza.app.number_coloring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import com.android.billingclient.api.Purchase;
import com.camocode.android.common.tools.CMLog;
import com.jalbeza.app.number_coloring.helpers.Tools;
import java.util.Collections;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The premium flags (helpers/Tools) and how AndroidLauncher reads and sets them. */
@RunWith(RobolectricTestRunner.class)
public class PremiumRulesTest {
    private AndroidLauncher launcher;

    @Before
    public void setUp() {
        CMLog.setLoggerEnabled(true); // a start turns it off; acknowledgements show only in its log
        // setup() takes the activity through create, start and resume, so its views, such as the
        // banner container, exist before any test touches them.
        launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
    }

    /**
     * Sets all three flags every time, so no flag from an earlier case or test carries over into
     * the next assertion.
     */
    private void flags(boolean noAds, boolean lifetime, boolean sub) {
        Tools.setNoAds(launcher, noAds);
        Tools.setPremium(launcher, lifetime);
        Tools.setSubscription(launcher, sub);
    }

    @Test
    public void noAdsRemovesAdsButUnlocksNothing() {
        flags(false, false, false);
        assertFalse(launcher.isPremium());
        assertFalse(launcher.isSubscriptionOrPremiumActive());
        flags(true, false, false);
        assertTrue(launcher.isPremium());
        assertFalse(launcher.isSubscriptionOrPremiumActive());
        flags(false, true, false);
        assertTrue(launcher.isPremium() && launcher.isSubscriptionOrPremiumActive());
        flags(false, false, true);
        assertTrue(launcher.isPremium() && launcher.isSubscriptionOrPremiumActive());
    }

    @Test
    public void restoreKeepsOneTimePurchasesAndTheSubscriptionOnlyWhileTheStoreReportsIt() {
        flags(true, true, true);
        // 6 is the billing library's ERROR response code, so this failed restore leaves the
        // subscription flag as it was. 0 is OK, so an empty owned list then clears the
        // subscription but not the one-time flags.
        launcher.onQueryInventoryCompleted(6, Collections.emptyList());
        assertTrue(Tools.isSubscriptionActive(launcher));
        launcher.onQueryInventoryCompleted(0, Collections.emptyList());
        assertFalse(Tools.isSubscriptionActive(launcher));
        assertTrue(Tools.isPremiumActive(launcher) && Tools.isNoAdsActive(launcher));
    }

    @Test
    public void eachVerifiedSkuGrantsItsFlagHidesTheBannerAndIsAcknowledged() throws Exception {
        // The second element gives the expected flags as digits in the order no-ads, lifetime,
        // subscription. For example, "010" means only isPremiumActive should hold after that SKU.
        String[][] grants = {{"no_ads", "100"}, {"lifetime", "010"}, {"sub_monthly_reg", "001"},
                {"sub_monthly_30", "001"}, {"sub_monthly_50", "001"}, {"sub_year", "001"}, {"sub_month", "001"}};
        View banner = launcher.findViewById(R.id.bannerContainer);
        for (String[] grant : grants) {
            flags(false, false, false);
            banner.setVisibility(View.VISIBLE);
            ShadowLog.clear();
            // The purchase is unacknowledged, so the last assertion of the loop expects the
            // acknowledgement log line for it.
            List<Purchase> purchases = Collections.singletonList(new Purchase(
                    "{\"productId\":\"" + grant[0] + "\",\"purchaseToken\":\"t\",\"acknowledged\":false}", "s"));
            launcher.onPurchasesUpdated(purchases, 0);
            // Runs work the launcher posted to the main looper, so the flags, banner and log are
            // final before they are read.
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
            String got = "" + (Tools.isNoAdsActive(launcher) ? 1 : 0) + (Tools.isPremiumActive(launcher) ? 1 : 0) + (Tools.isSubscriptionActive(launcher) ? 1 : 0);
            assertEquals(grant[0], grant[1], got);
            assertEquals(grant[0], View.GONE, banner.getVisibility());
            assertTrue(grant[0], ShadowLog.getLogsForTag("BillingManager").stream().anyMatch(l -> l.msg.startsWith("Acknowledge purchase finished")));
        }
        // A null list with response code 1 (USER_CANCELED) must grant nothing.
        flags(false, false, false);
        launcher.onPurchasesUpdated(null, 1);
        assertFalse(launcher.isPremium());
    }
}
