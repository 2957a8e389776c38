/*
 * Holds one shared map from product id to amount. It starts empty, and PurchaseManager's
 * constructor fills it.
 */
package app.catalog;

import java.util.HashMap;

public abstract class PriceTable {

    public static final HashMap<String, Integer> prices;

    static {
        prices = new HashMap<>();
    }

}
