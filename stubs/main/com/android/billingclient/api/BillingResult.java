// Stand-in for Google Play Billing Library 3.x (BillingResult), which no registry serves.
// See BillingClient.
package com.android.billingclient.api;

public class BillingResult {

    private final int responseCode;

    BillingResult(int responseCode) {
        this.responseCode = responseCode;
    }

    public int getResponseCode() {
        return responseCode;
    }

    @Override
    public String toString() {
        return "BillingResult: " + responseCode;
    }
}
