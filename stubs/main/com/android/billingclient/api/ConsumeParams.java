// Stand-in for Google Play Billing Library 3.x (ConsumeParams), which no registry serves.
// See BillingClient.
package com.android.billingclient.api;

public class ConsumeParams {

    private String purchaseToken;

    public static Builder newBuilder() {
        return new Builder();
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public static class Builder {

        private final ConsumeParams params = new ConsumeParams();

        public Builder setPurchaseToken(String purchaseToken) {
            params.purchaseToken = purchaseToken;
            return this;
        }

        /**
         * Unlike the library's build, this does not throw when no token is set.
         */
        public ConsumeParams build() {
            return params;
        }
    }
}
