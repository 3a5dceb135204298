// Stand-in for Google Play Billing Library 3.x (BillingClientStateListener), which no registry
// serves. See BillingClient.
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
