package billing;

import app.data.AppRepository;

/** The price text of one product, as the billing source knows it ("" while it knows none). */
public final class SkuPriceProvider {
    public final String sku;
    public final AppRepository billing;

    public SkuPriceProvider(String sku, AppRepository billing) {
        this.sku = sku;
        this.billing = billing;
    }

    public final String getPrice() {
        String price = billing.getPrice(sku);
        return price == null ? "" : price;
    }
}
