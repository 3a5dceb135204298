// Stand-in for Google Play Billing Library 3.x (SkuDetails), which no registry serves.
// See BillingClient.
package com.android.billingclient.api;

public class SkuDetails {

    private final String sku;
    private final String price;
    private final String subscriptionPeriod;

    SkuDetails(String sku, String price, String subscriptionPeriod) {
        this.sku = sku;
        this.price = price;
        this.subscriptionPeriod = subscriptionPeriod;
    }

    public String getPrice() {
        return price;
    }

    public String getSku() {
        return sku;
    }

    public String getSubscriptionPeriod() {
        return subscriptionPeriod;
    }
}
