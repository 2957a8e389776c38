// Stand-in for Google Play Billing (not served here): billing is unavailable, nothing is purchased.
package com.android.billingclient.api;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class BillingFlowParams {
    private SkuDetails skuDetails;
    private SubscriptionUpdateParams subscriptionUpdateParams;

    @Retention(RetentionPolicy.SOURCE)
    public @interface ProrationMode {
        int UNKNOWN_SUBSCRIPTION_UPGRADE_DOWNGRADE_POLICY = 0;
        int IMMEDIATE_WITH_TIME_PRORATION = 1;
        int IMMEDIATE_AND_CHARGE_PRORATED_PRICE = 2;
        int IMMEDIATE_WITHOUT_PRORATION = 3;
        int DEFERRED = 4;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private SkuDetails skuDetails;
        private SubscriptionUpdateParams subscriptionUpdateParams;

        private Builder() {
        }

        public Builder setSkuDetails(SkuDetails skuDetails) {
            this.skuDetails = skuDetails;
            return this;
        }

        public Builder setSubscriptionUpdateParams(SubscriptionUpdateParams subscriptionUpdateParams) {
            this.subscriptionUpdateParams = subscriptionUpdateParams;
            return this;
        }

        /**
         * In this stub nothing reads these values back, because launchBillingFlow ignores its
         * params.
         */
        public BillingFlowParams build() {
            if (skuDetails == null) {
                throw new IllegalArgumentException("SkuDetails must be provided.");
            }
            BillingFlowParams params = new BillingFlowParams();
            params.skuDetails = skuDetails;
            params.subscriptionUpdateParams = subscriptionUpdateParams;
            return params;
        }
    }

    public static class SubscriptionUpdateParams {
        private String oldSkuPurchaseToken;
        private int replaceSkusProrationMode;

        public static Builder newBuilder() {
            return new Builder();
        }

        public static class Builder {
            private String oldSkuPurchaseToken;
            private int replaceSkusProrationMode;

            private Builder() {
            }

            public Builder setOldSkuPurchaseToken(String purchaseToken) {
                this.oldSkuPurchaseToken = purchaseToken;
                return this;
            }

            public Builder setReplaceSkusProrationMode(int replaceSkusProrationMode) {
                this.replaceSkusProrationMode = replaceSkusProrationMode;
                return this;
            }

            public SubscriptionUpdateParams build() {
                SubscriptionUpdateParams params = new SubscriptionUpdateParams();
                params.oldSkuPurchaseToken = oldSkuPurchaseToken;
                params.replaceSkusProrationMode = replaceSkusProrationMode;
                return params;
            }
        }
    }
}
