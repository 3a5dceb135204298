/*
 * Drives BillingManager through the test BillingClient, with a store key made by setUp from a
 * freshly generated RSA key pair. signed() builds purchases signed with the matching private key,
 * so a test can deliver purchases whose signature does or does not match their data. The listener
 * writes each callback into events as a string, and idle() runs the main looper so that posted
 * callbacks are logged before a test compares events.
 */
package com.jalbeza.app.number_coloring.iab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.camocode.android.common.tools.CMLog;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLog;

/** BillingManager's handling of what the store reports, with a store key made for the test. */
@RunWith(RobolectricTestRunner.class)
public class BillingManagerTest {
    /**
     * Callback log. Tests clear it after setup so that only the step under test is compared.
     */
    private final List<String> events = new ArrayList<>();
    private KeyPair key;
    private BillingManager manager;

    @Before
    public void setUp() throws Exception {
        CMLog.setLoggerEnabled(true); // a start turns it off; acknowledgements show only in its log
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        key = generator.generateKeyPair();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The manager is given the public key's encoded form in Base64, as it would be given a
        // store key.
        manager = new BillingManager(activity, Base64.getEncoder().encodeToString(key.getPublic().getEncoded()),
                new BillingManager.BillingUpdatesListener() {
                    public void onBillingClientSetupFinished() { events.add("setup"); }
                    public void onConsumeFinished(Purchase p, BillingResult r) { events.add("consumed " + p.getSku() + " " + r.getResponseCode()); }
                    public void onPurchasesUpdated(List<Purchase> ps, int r) { events.add("updated " + skus(ps) + " " + r); }
                    public void onQueryInventoryCompleted(int r, List<Purchase> ps) { events.add("owned " + skus(ps) + " " + r); }
                });
        // Runs the work posted during setup, so setup's callbacks are already logged before a test
        // clears events.
        idle();
    }

    /**
     * Turns a list of purchases into its SKU list, such as [lifetime], or "null" for a null list,
     * so events compare as plain strings.
     */
    private static String skus(List<Purchase> purchases) {
        if (purchases == null) return "null";
        List<String> skus = new ArrayList<>();
        for (Purchase p : purchases) skus.add(p.getSku());
        return skus.toString();
    }

    private static void idle() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The signature covers signedJson, while the purchase carries its own JSON built from sku and
     * token. Passing other text therefore gives a purchase whose signature does not match its
     * data.
     */
    private Purchase signed(String sku, String token, String signedJson) throws Exception {
        Signature signer = Signature.getInstance("SHA1withRSA");
        signer.initSign(key.getPrivate());
        signer.update(signedJson.getBytes("UTF-8"));
        // This must be the exact text that the two-argument overload signs, or the valid purchase
        // would fail to verify.
        String json = "{\"productId\":\"" + sku + "\",\"purchaseToken\":\"" + token + "\",\"acknowledged\":false}";
        return new Purchase(json, Base64.getEncoder().encodeToString(signer.sign()));
    }

    private Purchase signed(String sku, String token) throws Exception {
        return signed(sku, token, "{\"productId\":\"" + sku + "\",\"purchaseToken\":\"" + token + "\",\"acknowledged\":false}");
    }

    @Test
    public void onlyPurchasesWithTheStoreSignatureAreKept() throws Exception {
        events.clear();
        BillingClient.deliverTestPurchase(signed("lifetime", "t1"));
        // This purchase was signed over other text than it carries, so it fails verification.
        BillingClient.deliverTestPurchase(signed("no_ads", "t2", "{\"productId\":\"lifetime\"}"));
        // An empty signature is rejected as well.
        BillingClient.deliverTestPurchase(new Purchase("{\"productId\":\"sub_year\",\"purchaseToken\":\"t3\"}", ""));
        // Each delivery gives one update with response code 0, and only the first update keeps its
        // purchase, which checkPurchase then confirms.
        assertEquals(List.of("updated [lifetime] 0", "updated [] 0", "updated [] 0"), events);
        assertTrue(manager.checkPurchase("lifetime"));
        assertFalse(manager.checkPurchase("no_ads"));
        assertFalse(manager.checkPurchase("sub_year"));
    }

    @Test
    public void purchaseFlowStartsOnlyForQueriedSkusAndPassesTheStoreCode() {
        // The callback puts the returned details into the manager's map, so sub_year is known to
        // initiatePurchaseFlow and sub_monthly_reg is not.
        manager.querySkuDetailsAsync(BillingClient.SkuType.SUBS, Collections.singletonList("sub_year"),
                (result, details) -> manager.getSkuDetailsMap().put(details.get(0).getSku(), details.get(0)));
        idle();
        events.clear();
        manager.initiatePurchaseFlow("sub_monthly_reg", BillingClient.SkuType.SUBS);
        idle();
        // A SKU that was never queried produces no callback at all.
        assertEquals(List.of(), events);
        manager.initiatePurchaseFlow("sub_year", BillingClient.SkuType.SUBS);
        idle();
        // The test store answers the flow with USER_CANCELED and no purchase list, and the manager
        // passes both on unchanged.
        assertEquals(List.of("updated null " + BillingClient.BillingResponseCode.USER_CANCELED), events);
    }

    @Test
    public void acknowledgingAndConsumingGoToTheStore() throws Exception {
        Purchase owned = signed("no_ads", "t1");
        BillingClient.deliverTestPurchase(owned);
        events.clear();
        manager.acknowledgePurchase(owned);
        manager.consumeAsync(owned);
        idle();
        // Acknowledging has no listener callback, so its result is read from the log under the
        // BillingManager tag.
        assertTrue(ShadowLog.getLogsForTag("BillingManager").stream().anyMatch(l -> l.msg.equals("Acknowledge purchase finished: 0")));
        assertEquals(List.of("consumed no_ads 0"), events);
        // Once consumed, the purchase is no longer reported as owned.
        assertFalse(manager.checkPurchase("no_ads"));
    }
}
