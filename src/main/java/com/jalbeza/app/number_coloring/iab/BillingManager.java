/*
 * Wraps the Play Billing BillingClient for one Activity. The constructor connects and, once setup
 * succeeds, notifies the listener and loads the existing in-app and subscription purchases.
 * Consume, acknowledge, query and purchase-flow requests go through executeServiceRequest, which
 * runs the task at once when connected or reconnects first. Purchases that pass the signature
 * check, or any purchase on a test device, are cached in mPurchases. queryPurchases rebuilds that
 * cache, onPurchasesUpdated extends it and successful consumes shrink it, and results reach the
 * BillingUpdatesListener.
 */
package com.jalbeza.app.number_coloring.iab;

import android.app.Activity;
import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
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
public class BillingManager implements PurchasesUpdatedListener {
    /**
     * A reference to BillingClient
     **/
    private BillingClient mBillingClient;
    /**
     * Purchase variables
     */
    private final List<Purchase> mPurchases;
    /**
     * Keyed by SKU id. This class only reads it, in initiatePurchaseFlow; the map itself is
     * exposed through getSkuDetailsMap.
     */
    private Map<String, SkuDetails> skuDetailsMap = new HashMap<>();
    /**
     * Stays -1 until the first setup callback, then holds the last setup response code, whether it
     * succeeded or not.
     */
    private int mBillingClientResponseCode = BILLING_MANAGER_NOT_INITIALIZED;
    private BillingUpdatesListener mBillingUpdatesListener;
    private Activity mActivity;
    /**
     * Set true on successful setup and false on disconnect or destroy; executeServiceRequest uses
     * it to decide whether to reconnect.
     */
    private boolean mIsServiceConnected;
    /**
     * Created lazily on the first consumeAsync call; a purchase whose token it contains is skipped
     * there.
     */
    private Set<String> mTokensToBeConsumed;
    /**
     * Base64 public key passed to Security.verifyPurchase for each purchase.
     */
    private String mBase64EncodedPublicKey;
    /**
     * Listeners for consume and acknowledge results
     */
    private ConsumeResponseListener onConsumeListener;
    private AcknowledgePurchaseResponseListener acknowledgePurchaseResponseListener;


    /**
     * Sentinel for mBillingClientResponseCode before any setup result arrives.
     */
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

        // Pending purchases are enabled before build(), and purchase updates are delivered to this
        // object's onPurchasesUpdated.
        BillingClient.Builder builder = BillingClient.newBuilder(activity);
        builder.setListener(this);
        builder.enablePendingPurchases();
        mBillingClient = builder.build();
        // Both response listeners must exist before any consume or acknowledge request, because
        // those requests do nothing while the listeners are null.
        setupConsumeListener();

        Log.d(TAG, "Starting setup.");

        // Start setup. This is asynchronous and the specified listener will be called
        // once setup completes.
        // It also starts to report all the new purchases through onPurchasesUpdated() callback.
        startServiceConnection(new Runnable() {
            @Override
            public void run() {
                // If stop() cleared the listener before setup finished, purchases are not queried
                // either.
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
        // Runs on the caller's thread when connected; otherwise the task runs from the setup
        // callback and is dropped if setup fails.
        if (mIsServiceConnected) {
            executeOnSuccess.run();
        } else {
            // If the billing service is disconnected, connect again before running the request.
            startServiceConnection(executeOnSuccess);
        }
    }

    /**
     * Does nothing when the acknowledge listener is null; the response is only logged.
     */
    public void acknowledgePurchase(final Purchase purchase) {
        if (acknowledgePurchaseResponseListener != null) {
            executeServiceRequest(new Runnable() {
                @Override
                public void run() {
                    AcknowledgePurchaseParams.Builder builder = AcknowledgePurchaseParams.newBuilder();
                    builder.setPurchaseToken(purchase.getPurchaseToken());
                    AcknowledgePurchaseParams params = builder.build();
                    mBillingClient.acknowledgePurchase(params, acknowledgePurchaseResponseListener);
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
        // 0 is BillingResponseCode.OK; any other code, including an unsupported feature, counts as
        // not supported.
        int responseCode = mBillingClient.isFeatureSupported("subscriptions").getResponseCode();
        if (responseCode != 0) {
            Log.w(TAG, "areSubscriptionsSupported() got an error response: " + responseCode);
        }
        return responseCode == 0;
    }

    /**
     * Scans the verified cache by getSku and returns true at the first match.
     */
    public boolean checkPurchase(String sku) {
        for (int i = 0; i < mPurchases.size(); i++) {
            if (mPurchases.get(i).getSku().equals(sku)) {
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

        // Issues a consume for every cached purchase; each entry leaves the cache only when its
        // own consume callback succeeds.
        for (Purchase purchase : mPurchases) {
            Log.d(TAG, "Trying to consume purchase: " + purchase.getSku());
            consumeAsync(purchase);
        }
    }

    /**
     * Starts an async consume of the purchase token. The outcome arrives in onConsumeListener,
     * which reports it and drops matching cached purchases. Nothing happens while stop() has
     * cleared that listener.
     */
    public void consumeAsync(final Purchase purchase) {
        if (mTokensToBeConsumed == null) {
            mTokensToBeConsumed = new HashSet<>();
        } else if (mTokensToBeConsumed.contains(purchase.getPurchaseToken())) {
            Log.i(TAG, "Token was already scheduled to be consumed - skipping...");
            return;
        }

        if (onConsumeListener != null) {
            executeServiceRequest(new Runnable() {
                @Override
                public void run() {
                    ConsumeParams.Builder builder = ConsumeParams.newBuilder();
                    builder.setPurchaseToken(purchase.getPurchaseToken());
                    ConsumeParams params = builder.build();

                    mBillingClient.consumeAsync(params, onConsumeListener);
                }
            });
        }
    }

    /**
     * Clean resources
     */
    public void destroy() {
        Log.d(TAG, "Destroying the manager.");

        // A client that is not ready is left in place and not nulled.
        if (mBillingClient != null && mBillingClient.isReady()) {
            mBillingClient.endConnection();
            mIsServiceConnected = false;
            mBillingClient = null;
        }
    }

    /**
     * Handle a callback that purchases were updated from the Billing library
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        Log.d(TAG, "onPurchasesUpdated");
        int responseCode = billingResult.getResponseCode();

        if (billingResult.getResponseCode() == 0) {
            // Records where new entries will start. handlePurchase appends only verified
            // purchases, so the sublist from firstNew holds exactly those accepted in this update.
            // For example, with 3 cached, 2 delivered and 1 verified, the result is subList(3, 4).
            int firstNew = mPurchases.size();
            for (Purchase purchase : purchases) {
                handlePurchase(purchase);
            }
            List<Purchase> verifiedPurchases = new ArrayList<>(mPurchases.subList(firstNew, mPurchases.size()));

            if (mBillingUpdatesListener != null) {
                mBillingUpdatesListener.onPurchasesUpdated(verifiedPurchases, responseCode);
                Log.d(TAG, "onPurchasesUpdated, billing ok");
            }
        } else {

            if (mBillingUpdatesListener != null) {
                // On any non-OK code, the library's raw list, which may be null, is passed on
                // unverified.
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
                // Synchronous query of owned in-app items; the elapsed time is logged.
                Purchase.PurchasesResult purchasesResult = mBillingClient.queryPurchases("inapp");
                Log.i(TAG, "Querying purchases elapsed time: " + (System.currentTimeMillis() - time)
                        + "ms");
                if (areSubscriptionsSupported()) {
                    Purchase.PurchasesResult subscriptionResult = mBillingClient
                            .queryPurchases("subs");

                    try {
                        Log.i(TAG, "Querying purchases and subscriptions elapsed time: " + (System.currentTimeMillis() - time)
                                + "ms");
                        Log.i(TAG, "Querying subscriptions result code: "
                                + subscriptionResult.getResponseCode()
                                + " res: " + subscriptionResult.getPurchasesList().size());
                    } catch (Exception e) {
                        Log.e(TAG, "error", e);
                    }

                    // Subscriptions are merged into the in-app list only when that list exists and
                    // the subscription query returned OK, so onQueryPurchasesFinished sees one
                    // combined list.
                    if (purchasesResult.getPurchasesList() != null
                            && subscriptionResult.getResponseCode() == 0) {
                        purchasesResult.getPurchasesList().addAll(
                                subscriptionResult.getPurchasesList());
                    } else {
                        Log.e(TAG, "Got an error response trying to query subscription purchases");
                    }
                } else if (purchasesResult.getResponseCode() == 0) {
                    Log.i(TAG, "Skipped subscription purchases query since they are not supported");
                } else {
                    Log.w(TAG, "queryPurchases() got an error response code: " +
                            purchasesResult.getResponseCode());
                }

                // Called even after an in-app error; onQueryPurchasesFinished then rejects the
                // result by its code.
                onQueryPurchasesFinished(purchasesResult);
            }
        });
    }

    /**
     * Handle a result from querying of purchases and report an updated list to the listener
     */
    private void onQueryPurchasesFinished(Purchase.PurchasesResult result) {
        // Have we been disposed of in the meantime? If so, or bad result code, then quit
        if (mBillingClient == null || result.getResponseCode() != 0 || result == null) {
            Log.w(TAG, "Billing client was null or result code (" +
                    result.getResponseCode() + ") was bad - quitting");
            return;
        }
        Log.d(TAG, "Query inventory was successful.");

        // Update the UI and purchases inventory with new list of purchases
        mPurchases.clear();

        for (Purchase purchase : result.getPurchasesList()) {
            handlePurchase(purchase);
        }

        // The listener gets a copy, so later cache changes don't alter the list it holds.
        mBillingUpdatesListener.onQueryInventoryCompleted(result.getResponseCode(), new ArrayList<>(mPurchases));
    }

    /**
     * Stores a purchase if its signature is valid or the device is a test device
     */
    private void handlePurchase(Purchase purchase) {
        // On a test device the signature check is skipped and every purchase is accepted.
        if (CMTools.isCMTestDevice(mActivity) || verifyValidSignature(purchase.getOriginalJson(), purchase.getSignature())) {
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
        // Any exception from verification, such as a malformed key, is treated as an invalid
        // signature.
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

    public Map<String, SkuDetails> getSkuDetailsMap() {
        return skuDetailsMap;
    }

    public BillingClient getmBillingClient() {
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

                // Unknown SKUs are ignored with no callback, so the details must already be in
                // skuDetailsMap.
                SkuDetails skuDetails = skuDetailsMap.get(skuId);

                if (skuDetails != null) {
                    BillingFlowParams.Builder builder = BillingFlowParams.newBuilder();
                    builder.setSkuDetails(skuDetails);
                    BillingFlowParams params = builder.build();

                    mBillingClient.launchBillingFlow(mActivity, params);
                }
            }
        });
    }

    /**
     * Runs a SKU details query once connected and forwards the raw result to the caller's
     * listener; the results are not stored in skuDetailsMap here.
     */
    public void querySkuDetailsAsync(final String itemType, final List<String> skuList,
                                     final SkuDetailsResponseListener listener) {
        // Creating a runnable from the request to use it inside our connection retry policy below
        executeServiceRequest(new Runnable() {
            @Override
            public void run() {
                // Query the purchase async
                SkuDetailsParams.Builder builder = SkuDetailsParams.newBuilder();
                builder.setSkusList(skuList);
                builder.setType(itemType);

                if (mBillingClient != null) {
                    mBillingClient.querySkuDetailsAsync(builder.build(),
                            new SkuDetailsResponseListener() {
                        @Override
                        public void onSkuDetailsResponse(BillingResult responseCode,
                                                         List<SkuDetails> skuDetailsList) {
                            listener.onSkuDetailsResponse(responseCode, skuDetailsList);
                        }
                    });
                } else {
                    // With the client destroyed, the query is dropped and the connected flag
                    // cleared; the caller's listener is not called.
                    mIsServiceConnected = false;
                }
            }
        });
    }

    /**
     * Recreates both response listeners, so consume handling works again after stop() nulled it.
     */
    public void resume() {
        setupConsumeListener();
    }

    public void setmBillingUpdatesListener(BillingUpdatesListener mBillingUpdatesListener) {
        this.mBillingUpdatesListener = mBillingUpdatesListener;
    }

    public void setupConsumeListener() {
        acknowledgePurchaseResponseListener = new AcknowledgePurchaseResponseListener() {
            @Override
            public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                CMLog.d(TAG, "Acknowledge purchase finished: " + billingResult.getResponseCode());
            }
        };

        onConsumeListener = new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
                // On OK, every cached purchase with this token is collected; the first is reported
                // and all of them are removed from the cache.
                if (billingResult.getResponseCode() == 0){
                    // Handle the success of the consume operation.

                    List<Purchase> purchaseList = new ArrayList<>();

                    for (Purchase purchase : mPurchases) {
                        if (purchase.getPurchaseToken().equals(purchaseToken)) {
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

        mBillingClient.startConnection(new BillingClientStateListener() {

            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                Log.d(TAG, "Setup finished. Response code: " + billingResult.getResponseCode());

                // Only an OK setup marks the service connected and runs the pending task. A failed
                // setup leaves the task unrun but still records its code.
                if (billingResult.getResponseCode() == 0) {
                    mIsServiceConnected = true;
                    if (executeOnSuccess != null) {
                        executeOnSuccess.run();
                    }
                }

                mBillingClientResponseCode = billingResult.getResponseCode();
            }

            @Override
            public void onBillingServiceDisconnected() {
                // Only the flag is cleared; the next executeServiceRequest reconnects.
                mIsServiceConnected = false;
            }

        });
    }

    /**
     * Detaches the app listener and the consume listener, so later consumeAsync calls do nothing
     * until resume() recreates the latter.
     */
    public void stop() {
        this.onConsumeListener = null;
        this.mBillingUpdatesListener = null;
    }

    /**
     * Listener to the updates that happen when purchases list was updated or consumption of the
     * item was finished
     */
    public interface BillingUpdatesListener {
        /**
         * Called once the initial connection succeeds, before purchases are queried.
         */
        void onBillingClientSetupFinished();

        void onConsumeFinished(Purchase purchase, BillingResult result);

        /**
         * Receives only newly verified purchases when the code is OK; otherwise it receives the
         * library's raw list with the error code.
         */
        void onPurchasesUpdated(List<Purchase> purchases, int result);

        /**
         * Receives a copy of the rebuilt verified cache after a successful query.
         */
        void onQueryInventoryCompleted(int result, List<Purchase> purchases);
    }

    public interface ServiceConnectedListener {
        void onServiceConnected(BillingResult resultCode);
    }
}
