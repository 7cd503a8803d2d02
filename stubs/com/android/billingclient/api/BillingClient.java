// Stand-in for Google Play Billing's BillingClient (1.x-style API): it connects and prices the SKUs, but every purchase flow ends USER_CANCELED.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillingClient {
    public interface BillingResponse {
        int OK = 0;
        int USER_CANCELED = 1;
        /**
         * ITEM_ALREADY_OWNED is 2 in this stub, unlike the Play Billing library, where it is 7 and
         * 2 is SERVICE_UNAVAILABLE.
         */
        int ITEM_ALREADY_OWNED = 2;
    }

    public interface SkuType {
        String INAPP = "inapp";
    }

    /**
     * Every SKU asked for is priced with this one fixed text, while the library returns each SKU's
     * own store price.
     */
    private static final String PRICE = "$0.99";
    private static String skuPaidForTest;
    private final PurchasesUpdatedListener listener;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * This stub builds even with no listener, unlike the library, whose build throws
         * IllegalArgumentException then.
         */
        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    /** For tests only: the next purchase flow launched for this SKU is paid, once. */
    public static void payNextPurchaseForTest(String sku) {
        skuPaidForTest = sku;
    }

    public void startConnection(BillingClientStateListener stateListener) {
        post(() -> stateListener.onBillingSetupFinished(BillingResponse.OK));
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        List<SkuDetails> details = new ArrayList<>();
        for (String sku : params.skus) details.add(new SkuDetails(sku, PRICE));
        post(() -> responseListener.onSkuDetailsResponse(BillingResponse.OK, details));
    }

    public int launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (params.sku.equals(skuPaidForTest)) {
            skuPaidForTest = null;
            List<Purchase> purchases = Collections.singletonList(new Purchase(params.sku, "token-" + params.sku));
            post(() -> listener.onPurchasesUpdated(BillingResponse.OK, purchases));
        } else {
            post(() -> listener.onPurchasesUpdated(BillingResponse.USER_CANCELED, null));
        }
        return BillingResponse.OK;
    }

    public void consumeAsync(String purchaseToken, ConsumeResponseListener consumeListener) {
        post(() -> consumeListener.onConsumeResponse(BillingResponse.OK, purchaseToken));
    }

    private static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }
}
