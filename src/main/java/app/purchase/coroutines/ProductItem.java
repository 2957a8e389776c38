package app.purchase.coroutines;

/**
 * A row of the bean store. type 0 is the subscription promo, 1 a gift pack, anything else a bean
 * pack; bonus is the extra beans shown on the row, null for none.
 */
public final class ProductItem {
    public final String sku;
    public final String title;
    public final int type;
    public Integer bonus;

    public ProductItem(String sku, String title, int type) {
        this.sku = sku;
        this.title = title;
        this.type = type;
    }
}
