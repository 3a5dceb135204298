// Stand-in for Google Play Billing Library 3.x (AcknowledgePurchaseResponseListener), which no
// registry serves. See BillingClient.
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
