// Stand-in for Google Play Billing Library 3.x (BillingClient), which no registry serves. It
// answers as a store where nothing is paid: it connects, gives details (a price and period) for
// the SKUs it is asked about, completes no purchase (the flow reports USER_CANCELED) and owns
// nothing. Only a test's own call to deliverTestPurchase makes it report a purchase. Results
// reach the listeners on the main thread, as the real library delivers them.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class BillingClient {

    public interface SkuType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    public interface BillingResponseCode {
        int OK = 0;
        int USER_CANCELED = 1;
        int ITEM_NOT_OWNED = 8;
    }

    private static BillingClient lastBuilt;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener listener;
    private final Set<String> deliveredTokens = new HashSet<>();
    /**
     * Nothing here checks ready, unlike the library, which answers SERVICE_DISCONNECTED to calls
     * made while not connected.
     */
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /**
     * Test hook: the client built last reports the given purchase to its listener as a completed
     * purchase, at once, on the calling thread.
     */
    public static void deliverTestPurchase(Purchase purchase) {
        lastBuilt.deliveredTokens.add(purchase.getPurchaseToken());
        lastBuilt.listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK),
                new ArrayList<>(Collections.singletonList(purchase)));
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, final AcknowledgePurchaseResponseListener responseListener) {
        final BillingResult result = ownedResult(params.getPurchaseToken());
        mainHandler.post(() -> responseListener.onAcknowledgePurchaseResponse(result));
    }

    public void consumeAsync(final ConsumeParams params, final ConsumeResponseListener responseListener) {
        final BillingResult result = ownedResult(params.getPurchaseToken());
        deliveredTokens.remove(params.getPurchaseToken());
        mainHandler.post(() -> responseListener.onConsumeResponse(result, params.getPurchaseToken()));
    }

    public void endConnection() {
        ready = false;
    }

    /**
     * Every feature counts as supported in this stub, unlike the library, which can answer
     * FEATURE_NOT_SUPPORTED.
     */
    public BillingResult isFeatureSupported(String feature) {
        return new BillingResult(BillingResponseCode.OK);
    }

    public boolean isReady() {
        return ready;
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        mainHandler.post(() -> listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED), null));
        return new BillingResult(BillingResponseCode.OK);
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        return new Purchase.PurchasesResult(new BillingResult(BillingResponseCode.OK), new ArrayList<>());
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, final SkuDetailsResponseListener responseListener) {
        final List<SkuDetails> details = new ArrayList<>();
        for (String sku : params.getSkusList()) {
            String period = !SkuType.SUBS.equals(params.getSkuType()) ? "" : sku.endsWith("year") ? "P1Y" : "P1M";
            details.add(new SkuDetails(sku, "$1.99", period));
        }
        mainHandler.post(() -> responseListener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK), details));
    }

    public void startConnection(final BillingClientStateListener stateListener) {
        ready = true;
        mainHandler.post(() -> stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK)));
    }

    private BillingResult ownedResult(String purchaseToken) {
        return new BillingResult(deliveredTokens.contains(purchaseToken) ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED);
    }

    public static class Builder {

        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        /**
         * A missing listener and a skipped enablePendingPurchases are both accepted here; the
         * library's build throws IllegalArgumentException for either.
         */
        public BillingClient build() {
            lastBuilt = new BillingClient(listener);
            return lastBuilt;
        }
    }
}
