/*
 * Drives the whole app through GameHost and taps its windows the way a user would. It checks what
 * each screen offers and which SKU each button sends to BillingManager. The billing helper
 * rebuilds the order of events from BillingManager's log. buy waits for two new entries: the
 * launch for the SKU, then the store's answer with result 1. Since every flow ends unpaid, the
 * tests also assert that no flag was granted. Other tests cover a store-reported purchase with a
 * bad signature, the restore at start, the discount offers and their countdown, rewarded and
 * interstitial ads, and how the banner's height lays out the screen at xxhdpi. tearDown disposes
 * whatever host a test started.
 */
package com.jalbeza.app.number_coloring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.camocode.android.messaging.CMMessaging;
import com.jalbeza.app.number_coloring.data.Template;
import com.jalbeza.app.number_coloring.helpers.Preferences;
import com.jalbeza.app.number_coloring.helpers.Tools;
import com.jalbeza.app.number_coloring.screens.ColoringScreen;
import com.jalbeza.app.number_coloring.screens.TemplatesScreen;
import com.jalbeza.app.number_coloring.ui.AdRewardsWindow;
import com.jalbeza.app.number_coloring.ui.CustomWindow;
import com.jalbeza.app.number_coloring.ui.DiscountOfferWindow;
import com.jalbeza.app.number_coloring.ui.SubscriptionWindow;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/** Purchases, subscriptions, discount offers, ads and the banner, through the app. */
@RunWith(RobolectricTestRunner.class)
public class PurchasesTest {
    /**
     * LAUNCH is followed in the log by the SKU. UNPAID is the store's answer with response code 1,
     * the user-cancelled code, so no purchase completes.
     */
    private static final String LAUNCH = "Launching in-app purchase flow. Sku: ", UNPAID = "onPurchasesUpdated result: 1";
    private final Context context = RuntimeEnvironment.getApplication();
    private GameHost host;

    @After
    public void tearDown() {
        // host stays null if a test fails before it calls startGame, as the push test can while it
        // checks its notification.
        if (host != null) host.dispose();
    }

    /** What BillingManager did, in order: the purchase flows it launched and the store's answers to them. */
    private static List<String> billing() {
        // Keeps only launch and unpaid-answer lines, in log order, so other BillingManager
        // messages don't shift the counts that buy compares.
        List<String> seen = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("BillingManager"))
            if (item.msg.startsWith(LAUNCH) || item.msg.startsWith(UNPAID)) seen.add(item.msg);
        return seen;
    }

    /** Taps the label and runs frames until BillingManager has launched the flow for the SKU and the store has answered. */
    private void buy(String label, String sku) {
        // Counts the earlier entries first, so the new pair is found by position even after
        // earlier purchases in the same test.
        int before = billing().size();
        host.tap(label);
        waitFor(() -> billing().size() == before + 2);
        // Requires exactly the launch for this SKU followed directly by the unpaid answer. A wrong
        // SKU or a missing answer fails here.
        assertEquals(List.of(LAUNCH + sku, UNPAID), billing().subList(before, before + 2));
    }

    private void waitFor(BooleanSupplier done) {
        // host.until reports whether the condition became true within the 20 second limit. A false
        // result fails the test with this message.
        assertTrue("not reached in 20 s", host.until(done, 20));
    }

    private void assertNothingGranted() {
        assertFalse(((AndroidLauncher) host.app).isPremium());
        assertFalse(Tools.isPremiumActive(context) || Tools.isNoAdsActive(context) || Tools.isSubscriptionActive(context));
    }

    /** Whether the colour (RGBA8888) is the blue of the bar that the screens keep for the banner. */
    private static boolean bar(int rgba) {
        // Adds the absolute differences of the red, green and blue bytes from 0x11, 0x4b and 0xc2,
        // and accepts a total under 4. Alpha is ignored. For example, 0x124bc2ff gives 1 + 0 + 0 =
        // 1 and counts as the bar.
        return Math.abs((rgba >>> 24) - 0x11) + Math.abs((rgba >> 16 & 0xff) - 0x4b) + Math.abs((rgba >> 8 & 0xff) - 0xc2) < 4;
    }

    @Test
    public void lockedTemplateOpensTheSubscriptionWindowWhoseButtonsBuyUnpaid() {
        host = GameHost.startGame();
        host.tap(host.card("sample-fish"));
        // The locked template opens SubscriptionWindow, and its price label must be present before
        // the buttons are tapped.
        waitFor(() -> host.find(SubscriptionWindow.class, null) != null);
        assertNotNull(host.find(Label.class, null, label -> label.textEquals("For $1.99/Month")));
        buy("1 month for $1.99", "sub_monthly_reg");
        buy("1 year for $1.99", "sub_year");
        buy("Lifetime access for $1.99", "lifetime");
        assertNothingGranted();
        host.tap("How To Cancel Subscription");
        // The help link starts an activity asynchronously, so frames run until Robolectric records
        // one. The intent must be a VIEW of the fixed help page.
        waitFor(() -> Shadows.shadowOf(host.app).peekNextStartedActivity() != null);
        Intent page = Shadows.shadowOf(host.app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://support.google.com/googleplay/answer/7018481", page.getDataString());
    }

    @Test
    public void noAdsInTheColoringScreenBuysUnpaid() throws Exception {
        host = GameHost.startGame();
        ColoringScreen screen = host.openTemplate("sample-house");
        // GameHost.field reads the screen's settingsButton, which opens the settings window that
        // has the No ads entry.
        host.tap((Actor) GameHost.field(screen, "settingsButton"));
        waitFor(() -> host.find(Label.class, null, label -> label.textEquals("No ads")) != null);
        buy("No ads", "no_ads");
        assertNothingGranted();
    }

    @Test
    public void aPurchaseTheStoreReportsIsRefusedWithoutTheStoreKey() throws Exception {
        host = GameHost.startGame();
        // Delivers a lifetime purchase as if the store reported it, with a signature that does not
        // verify. Two frames let it arrive, the log must show it was skipped, nothing is granted
        // and the banner stays visible.
        BillingClient.deliverTestPurchase(new Purchase("{\"productId\":\"lifetime\",\"purchaseToken\":\"t\",\"acknowledged\":false}", "c2lnbmF0dXJl"));
        host.frame(2);
        assertTrue(ShadowLog.getLogsForTag("BillingManager").stream().anyMatch(log -> log.msg.endsWith("but signature is bad. Skipping...")));
        assertNothingGranted();
        assertEquals(View.VISIBLE, host.app.findViewById(R.id.bannerContainer).getVisibility());
    }

    @Test
    public void startRestoresOwnedPurchasesWhichClearsAStaleSubscription() {
        // Sets a subscription flag that the store does not report. The restore during start must
        // clear it, so sample-fish stays locked.
        Tools.setSubscription(context, true);
        host = GameHost.startGame();
        assertFalse(Tools.isSubscriptionActive(context));
        assertTrue(host.card("sample-fish").getTemplate().isTemplateLocked());
        assertNothingGranted();
    }

    @Test
    public void offer30ShowsItsCountdownAndBuysWithTheDiscount() {
        host = GameHost.startGame(); // the first start opens the offer (the start closes it) and starts its countdown
        host.tap("30% OFF");
        waitFor(() -> host.find(DiscountOfferWindow.class, null) != null);
        // The timer is the only label in hh:mm:ss form. Starting with 71:59 shows a 72 hour
        // countdown that has just begun.
        Label timer = host.find(Label.class, null, label -> label.getText().toString().matches("\\d\\d:\\d\\d:\\d\\d"));
        assertTrue(timer.getText().toString(), timer.getText().toString().startsWith("71:59:"));
        // Moves the offer start back 62:54:56 and a further 500 ms. The remaining time is 72:00:00
        // − 62:54:56 = 09:05:04, less half a second, which shows as 09:05:03. The seconds are
        // therefore rounded down, and the extra 500 ms keeps the value off a second boundary.
        Preferences.putLong(context, Const.DISCOUNT_OFFER_START_TIME, System.currentTimeMillis() - TimeUnit.SECONDS.toMillis(62 * 3600 + 54 * 60 + 56) - 500);
        host.frame(1);
        assertEquals("09:05:03", timer.getText().toString());
        buy("BUY NOW!", "sub_monthly_30");
        assertNothingGranted();
    }

    @Test
    public void pushTurnsOnThe50OfferWhichBuysWithItsDiscount() {
        // A push carrying sub_promo_50 turns on the 50% offer. After the main looper runs, exactly
        // one notification must be posted.
        CMMessaging.onMessageReceived(context, "com_jalbeza_app_number_coloring_new", Map.of("sub_promo_50", "true", "message", "50% off"));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, Shadows.shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).size());
        host = GameHost.startGame();
        host.tap("50% OFF");
        waitFor(() -> host.find(DiscountOfferWindow.class, null) != null);
        // Unlike the 30% offer, this one shows no countdown label.
        assertNull(host.find(Label.class, null, label -> label.getText().toString().matches("\\d\\d:\\d\\d.*")));
        buy("BUY NOW!", "sub_monthly_50");
        assertNothingGranted();
    }

    @Test
    public void rewardedAdUnlocksAndOpensTheTemplate() throws Exception {
        host = GameHost.startGame();
        // sample-mandala opens AdRewardsWindow. Tapping Yes plays the rewarded ad, and the reward
        // must open that very template in ColoringScreen.
        host.tap(host.card("sample-mandala"));
        waitFor(() -> host.find(AdRewardsWindow.class, null) != null);
        host.tap("Yes");
        waitFor(() -> host.screen() instanceof ColoringScreen);
        assertEquals("sample-mandala", ((Template) GameHost.field(host.screen(), "template")).getKey());
    }

    @Test
    public void finishingThePictureOfTheDayShowsAnInterstitialThatRunsTheWayBack() throws Exception {
        Preferences.putBoolean(context, "pod", true); // as its notification leaves it
        // Sets the picture-of-the-day day to today's day of the year, so the opened template
        // counts as today's picture.
        Preferences.putInteger(context, "pod_day", Calendar.getInstance().get(Calendar.DAY_OF_YEAR));
        host = GameHost.startGame();
        ColoringScreen screen = host.openTemplate("sample-house");
        // Copies the labels and sorts them by their number, so the taps go through the colours in
        // numeric order.
        List<Label> labels = new ArrayList<>(GameHost.field(screen, "labelActors"));
        labels.sort(Comparator.comparing(label -> Integer.valueOf(label.getText().toString())));
        for (Label label : labels) host.tap(label).frame(10); // each number in turn: its colour is the one selected
        CustomWindow ending = GameHost.field(screen, "endingWindow");
        waitFor(ending::isWindowVisible);
        host.tap(host.find(Image.class, ending.getWindow())); // OK
        // Closing the ending window shows the interstitial, and the way back must end on
        // TemplatesScreen.
        waitFor(() -> host.screen() instanceof TemplatesScreen);
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    public void bannerShowsWithoutPremiumAndItsHeightShapesTheScreen() {
        host = GameHost.startGame();
        waitFor(() -> bar(host.pixel(360, 10))); // the screen's bar for the banner, once the banner is laid out
        ViewGroup banner = host.app.findViewById(R.id.bannerContainer);
        assertEquals(1, banner.getChildCount());
        assertEquals(150, ((AndroidLauncher) host.app).getBannerHeight());
        assertEquals(0, banner.getTop()); // over the bar, which is its height + 15
        // The bar is 165 pixels tall (150 + 15), so row 155 falls inside it and row 170 falls
        // below it.
        assertTrue(bar(host.pixel(360, 155)) && !bar(host.pixel(360, 170)));
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    public void bannerHidesForPremium() {
        // The premium flag is set before start. After the first thumbnail shows and 30 more frames
        // run, the banner must be gone, hold no ad view and leave no bar at the top.
        Tools.setPremium(context, true);
        host = GameHost.startGame();
        waitFor(() -> host.pixel(60, 400) == StartAppTest.HOUSE_SKY);
        host.frame(30);
        ViewGroup banner = host.app.findViewById(R.id.bannerContainer);
        assertEquals(View.GONE, banner.getVisibility());
        assertEquals(0, banner.getChildCount());
        assertFalse(bar(host.pixel(360, 10)));
    }
}
