// Stand-in for Google Play Billing's BillingFlowParams: the SKU a purchase flow is for (all of type "inapp" here).
package com.android.billingclient.api;

public class BillingFlowParams {
    final String sku;

    private BillingFlowParams(String sku) {
        this.sku = sku;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private String sku;

        public Builder setSku(String sku) {
            this.sku = sku;
            return this;
        }

        public Builder setType(String type) {
            // The type is dropped in this stub.
            return this;
        }

        public BillingFlowParams build() {
            return new BillingFlowParams(sku);
        }
    }
}
