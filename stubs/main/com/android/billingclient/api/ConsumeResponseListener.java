// Stand-in for Google Play Billing Library 3.x (ConsumeResponseListener), which no registry
// serves. See BillingClient.
package com.android.billingclient.api;

public interface ConsumeResponseListener {
    void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}
