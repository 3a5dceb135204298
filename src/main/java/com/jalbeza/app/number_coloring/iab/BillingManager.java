package com.jalbeza.app.number_coloring.iab;

import android.app.Activity;
import android.util.Log;

import com.android.billingclient.api.a;
import com.android.billingclient.api.b;
import com.android.billingclient.api.c;
import com.android.billingclient.api.e;
import com.android.billingclient.api.f;
import com.android.billingclient.api.g;
import com.android.billingclient.api.h_2;
import com.android.billingclient.api.i_2;
import com.android.billingclient.api.j_2;
import com.android.billingclient.api.k_2;
import com.android.billingclient.api.l_2;
import com.android.billingclient.api.m_2;
import com.android.billingclient.api.n_2;
import com.camocode.android.common.tools.CMLog;
import com.camocode.android.common.tools.CMTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Handles all the interactions with Play Store (via Billing library), maintains connection to
 * it through BillingClient and caches temporary states/data if needed
 */
public class BillingManager implements k_2 {
    /**
     * A reference to BillingClient
     **/
    private c mBillingClient;
    /**
     * Purchase variables
     */
    private final List<j_2> mPurchases;
    private Map<String, l_2> skuDetailsMap = new HashMap<>();
    private int mBillingClientResponseCode = BILLING_MANAGER_NOT_INITIALIZED;
    private BillingUpdatesListener mBillingUpdatesListener;
    private Activity mActivity;
    private boolean mIsServiceConnected;
    private Set<String> mTokensToBeConsumed;
    private String mBase64EncodedPublicKey;
    /**
     * Listeners for consume and acknowledge results
     */
    private i_2 onConsumeListener;
    private b acknowledgePurchaseResponseListener;


    public static final int BILLING_MANAGER_NOT_INITIALIZED = -1;

    private static final String TAG = "BillingManager";

    /**
     * Creates the billing client and starts connecting to the billing service
     */
    public BillingManager(Activity activity, String basePubKey, final BillingUpdatesListener updatesListener) {
        Log.d(TAG, "Creating Billing client.");
        mPurchases = new ArrayList<>();
        mBase64EncodedPublicKey = basePubKey;
        mActivity = activity;
        mBillingUpdatesListener = updatesListener;

        c.a builder = c.g(activity);
        builder.c(this);
        builder.b();
        mBillingClient = builder.a();
        setupConsumeListener();

        Log.d(TAG, "Starting setup.");

        // Start setup. This is asynchronous and the specified listener will be called
        // once setup completes.
        // It also starts to report all the new purchases through onPurchasesUpdated() callback.
        startServiceConnection(new Runnable() {
            @Override
            public void run() {
                if (mBillingUpdatesListener != null) {
                    mBillingUpdatesListener.onBillingClientSetupFinished();

                    // Notifying the listener that billing client is ready
                    Log.d(TAG, "Setup successful. Querying inventory.");
                    queryPurchases();
                }
            }
        });
    }

    /**
     * Runnable lambda will be executed once the connection to the Billing service is set up or
     * right away if the Service is already connected
     *
     * @param executeOnSuccess - runnable to be executed
     */
    private void executeServiceRequest(Runnable executeOnSuccess) {
        if (mIsServiceConnected) {
            executeOnSuccess.run();
        } else {
            // If the billing service is disconnected, connect again before running the request.
            startServiceConnection(executeOnSuccess);
        }
    }

    public void acknowledgePurchase(final j_2 purchase) {
        if (acknowledgePurchaseResponseListener != null) {
            executeServiceRequest(new Runnable() {
                @Override
                public void run() {
                    a.a_2 builder = a.b();
                    builder.b(purchase.b());
                    a params = builder.a();
                    mBillingClient.a(params, acknowledgePurchaseResponseListener);
                }
            });
        }
    }

    /**
     * Checks if subscriptions are supported for current client
     *
     * @return true if subscriptions are supported
     */
    public boolean areSubscriptionsSupported() {
        int responseCode = mBillingClient.d("subscriptions").a();
        if (responseCode != 0) {
            Log.w(TAG, "areSubscriptionsSupported() got an error response: " + responseCode);
        }
        return responseCode == 0;
    }

    public boolean checkPurchase(String sku) {
        for (int i = 0; i < mPurchases.size(); i++) {
            if (mPurchases.get(i).d().equals(sku)) {
                return true;
            }
        }

        return false;
    }

    public void consumeAllPurchases() {
        Log.d(TAG, "Purchase list: " + mPurchases.size());
    }

    public void consumeAllPurchasesDebug() {
        Log.d(TAG, "Purchase list: " + mPurchases.size());

        for (j_2 purchase : mPurchases) {
            Log.d(TAG, "Trying to consume purchase: " + purchase.d());
            consumeAsync(purchase);
        }
    }

    public void consumeAsync(final j_2 purchase) {
        if (mTokensToBeConsumed == null) {
            mTokensToBeConsumed = new HashSet<>();
        } else if (mTokensToBeConsumed.contains(purchase.b())) {
            Log.i(TAG, "Token was already scheduled to be consumed - skipping...");
            return;
        }

        if (onConsumeListener != null) {
            executeServiceRequest(new Runnable() {
                @Override
                public void run() {
                    h_2.a builder = h_2.b();
                    builder.b(purchase.b());
                    h_2 params = builder.a();

                    mBillingClient.b(params, onConsumeListener);
                }
            });
        }
    }

    /**
     * Clean resources
     */
    public void destroy() {
        Log.d(TAG, "Destroying the manager.");

        if (mBillingClient != null && mBillingClient.e()) {
            mBillingClient.c();
            mIsServiceConnected = false;
            mBillingClient = null;
        }
    }

    /**
     * Handle a callback that purchases were updated from the Billing library
     */
    @Override
    public void onPurchasesUpdated(g billingResult, List<j_2> purchases) {
        Log.d(TAG, "onPurchasesUpdated");
        int responseCode = billingResult.a();

        if (billingResult.a() == 0) {
            int firstNew = mPurchases.size();
            for (j_2 purchase : purchases) {
                handlePurchase(purchase);
            }
            List<j_2> verifiedPurchases = new ArrayList<>(mPurchases.subList(firstNew, mPurchases.size()));

            if (mBillingUpdatesListener != null) {
                mBillingUpdatesListener.onPurchasesUpdated(verifiedPurchases, responseCode);
                Log.d(TAG, "onPurchasesUpdated, billing ok");
            }
        } else {

            if (mBillingUpdatesListener != null) {
                mBillingUpdatesListener.onPurchasesUpdated(purchases, responseCode);
                Log.d(TAG, "onPurchasesUpdated result: " + responseCode);
            }
        }
    }

    /**
     * Query purchases across various use cases and deliver the result in a formalized way through
     * a listener
     */
    public void queryPurchases() {
        executeServiceRequest(new Runnable() {
            @Override
            public void run() {
                long time = System.currentTimeMillis();
                j_2.a purchasesResult = mBillingClient.h("inapp");
                Log.i(TAG, "Querying purchases elapsed time: " + (System.currentTimeMillis() - time)
                        + "ms");
                if (areSubscriptionsSupported()) {
                    j_2.a subscriptionResult = mBillingClient
                            .h("subs");

                    try {
                        Log.i(TAG, "Querying purchases and subscriptions elapsed time: " + (System.currentTimeMillis() - time)
                                + "ms");
                        Log.i(TAG, "Querying subscriptions result code: "
                                + subscriptionResult.c()
                                + " res: " + subscriptionResult.b().size());
                    } catch (Exception e) {
                        Log.e(TAG, "error", e);
                    }

                    if (purchasesResult.b() != null
                            && subscriptionResult.c() == 0) {
                        purchasesResult.b().addAll(
                                subscriptionResult.b());
                    } else {
                        Log.e(TAG, "Got an error response trying to query subscription purchases");
                    }
                } else if (purchasesResult.c() == 0) {
                    Log.i(TAG, "Skipped subscription purchases query since they are not supported");
                } else {
                    Log.w(TAG, "queryPurchases() got an error response code: " +
                            purchasesResult.c());
                }

                onQueryPurchasesFinished(purchasesResult);
            }
        });
    }

    /**
     * Handle a result from querying of purchases and report an updated list to the listener
     */
    private void onQueryPurchasesFinished(j_2.a result) {
        // Have we been disposed of in the meantime? If so, or bad result code, then quit
        if (mBillingClient == null || result.c() != 0 || result == null) {
            Log.w(TAG, "Billing client was null or result code (" +
                    result.c() + ") was bad - quitting");
            return;
        }
        Log.d(TAG, "Query inventory was successful.");

        // Update the UI and purchases inventory with new list of purchases
        mPurchases.clear();

        for (j_2 purchase : result.b()) {
            handlePurchase(purchase);
        }

        mBillingUpdatesListener.onQueryInventoryCompleted(result.c(), new ArrayList<>(mPurchases));
    }

    /**
     * Stores a purchase if its signature is valid or the device is a test device
     */
    private void handlePurchase(j_2 purchase) {
        if (CMTools.isCMTestDevice(mActivity) || verifyValidSignature(purchase.a(), purchase.c())) {
            Log.d(TAG, "Got a verified purchase: " + purchase);
            mPurchases.add(purchase);
        } else {
            Log.i(TAG, "Got a purchase: " + purchase + "; but signature is bad. Skipping...");
        }
    }

    /**
     * Check the signature of signed purchase data
     *
     * @param signedData data signed by google
     * @param signature  signature generated by google
     * @return true if signature is valid
     */
    private boolean verifyValidSignature(String signedData, String signature) {
        try {
            return Security.verifyPurchase(mBase64EncodedPublicKey, signedData, signature);
        } catch (Exception e) {
            Log.e(TAG, "Got an exception trying to validate a purchase: " + e);
            return false;
        }
    }

    public int getBillingClientResponseCode() {
        return mBillingClientResponseCode;
    }

    public Map<String, l_2> getSkuDetailsMap() {
        return skuDetailsMap;
    }

    public c getmBillingClient() {
        return mBillingClient;
    }

    public BillingUpdatesListener getmBillingUpdatesListener() {
        return mBillingUpdatesListener;
    }

    public void initiatePurchaseFlow(final String skuId, final String billingType) {
        initiatePurchaseFlow(skuId, null, billingType);
    }

    /**
     * Start a purchase flow
     */
    public void initiatePurchaseFlow(final String skuId, final ArrayList<String> oldSkus,
                                     final String billingType) {

        executeServiceRequest(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "Launching in-app purchase flow. Sku: " + skuId);

                l_2 skuDetails = skuDetailsMap.get(skuId);

                if (skuDetails != null) {
                    f.a builder = f.e();
                    builder.b(skuDetails);
                    f params = builder.a();

                    mBillingClient.f(mActivity, params);
                }
            }
        });
    }

    public void querySkuDetailsAsync(final String itemType, final List<String> skuList,
                                     final n_2 listener) {
        // Creating a runnable from the request to use it inside our connection retry policy below
        executeServiceRequest(new Runnable() {
            @Override
            public void run() {
                // Query the purchase async
                m_2.a builder = m_2.c();
                builder.b(skuList);
                builder.c(itemType);

                if (mBillingClient != null) {
                    mBillingClient.i(builder.a(),
                            new n_2() {
                        @Override
                        public void onSkuDetailsResponse(g responseCode,
                                                         List<l_2> skuDetailsList) {
                            listener.onSkuDetailsResponse(responseCode, skuDetailsList);
                        }
                    });
                } else {
                    mIsServiceConnected = false;
                }
            }
        });
    }

    public void resume() {
        setupConsumeListener();
    }

    public void setmBillingUpdatesListener(BillingUpdatesListener mBillingUpdatesListener) {
        this.mBillingUpdatesListener = mBillingUpdatesListener;
    }

    public void setupConsumeListener() {
        acknowledgePurchaseResponseListener = new b() {
            @Override
            public void onAcknowledgePurchaseResponse(g billingResult) {
                CMLog.d(TAG, "Acknowledge purchase finished: " + billingResult.a());
            }
        };

        onConsumeListener = new i_2() {
            @Override
            public void onConsumeResponse(g billingResult, String purchaseToken) {
                if (billingResult.a() == 0){
                    // Handle the success of the consume operation.

                    List<j_2> purchaseList = new ArrayList<>();

                    for (j_2 purchase : mPurchases) {
                        if (purchase.b().equals(purchaseToken)) {
                            purchaseList.add(purchase);
                        }
                    }

                    if (!purchaseList.isEmpty()) {
                        mBillingUpdatesListener.onConsumeFinished(purchaseList.get(0), billingResult);
                        mPurchases.removeAll(purchaseList);
                    }
                }
            }
        };
    }

    /**
     * Connects to the billing service and runs the given task once setup succeeds
     */
    public void startServiceConnection(final Runnable executeOnSuccess) {

        mBillingClient.j(new e() {

            @Override
            public void onBillingSetupFinished(g billingResult) {
                Log.d(TAG, "Setup finished. Response code: " + billingResult.a());

                if (billingResult.a() == 0) {
                    mIsServiceConnected = true;
                    if (executeOnSuccess != null) {
                        executeOnSuccess.run();
                    }
                }

                mBillingClientResponseCode = billingResult.a();
            }

            @Override
            public void onBillingServiceDisconnected() {
                mIsServiceConnected = false;
            }

        });
    }

    public void stop() {
        this.onConsumeListener = null;
        this.mBillingUpdatesListener = null;
    }

    /**
     * Listener to the updates that happen when purchases list was updated or consumption of the
     * item was finished
     */
    public interface BillingUpdatesListener {
        void onBillingClientSetupFinished();

        void onConsumeFinished(j_2 purchase, g result);

        void onPurchasesUpdated(List<j_2> purchases, int result);

        void onQueryInventoryCompleted(int result, List<j_2> purchases);
    }

    public interface ServiceConnectedListener {
        void onServiceConnected(g resultCode);
    }
}
